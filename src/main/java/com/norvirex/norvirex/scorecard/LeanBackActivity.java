/*
 * Shows one match's live score on a screen that stays awake. onCreate finds the views, reads
 * match_id and title from the intent and requests the mini scorecard once. While resumed, the
 * screen listens for local MQTT broadcasts, may connect the match topic itself and polls on a
 * Timer. onPause stops the listening and polling and cancels the pending request. Live messages
 * pass through handleMqttMessage into setMatchData, which fills the text views and compares the
 * newest ball with lastBall to decide whether to celebrate.
 */
package com.norvirex.norvirex.scorecard;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.GifView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.CommentaryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;

import app.scorecard.listeners.BackClickListener;
import app.scorecard.listeners.KonfettiStartRunnable;
import app.scorecard.listeners.LeanBackAnimationListener;
import app.scorecard.listeners.LeanBackApiCallback;
import app.scorecard.listeners.LeanBackHideRunnable;
import app.scorecard.listeners.LeanBackRefreshTask;
import app.scorecard.listeners.MqttTopicReceiver;
import app.scorecard.listeners.ThemeToggleListener;

/**
 * The live score of one match in large type, for a phone left on the table ("lean back"): opened
 * from the scoreboard's menu with match_id and title. It refreshes from the mini scorecard every
 * 30 seconds and on each mini-scorecard message, and celebrates a four, a six or a wicket.
 */
public class LeanBackActivity extends AppCompatActivity {
    /**
     * Polling period in milliseconds (30000 ms = 30 s), used both as the first delay and as the
     * repeat.
     */
    public static final long REFRESH_INTERVAL = 30000L;

    public ProgressBar progressBar;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView txt_error;
    public RelativeLayout relError;
    public FrameLayout layAnimation;
    public GifView gifImageView;
    public nl.dionsegijn.konfetti.KonfettiView viewKonfetti;
    public TextView tvTitle, tvTeamA, tvTeamAScore, tvTeamB, tvTeamBScore, tvStriker, tvNonStriker, tvBowler, tvRecentOver, tvSummary;

    /**
     * Set to 0 when the intent carries no match_id. It is sent to the api as a string and used to
     * connect the match topic.
     */
    public int matchId;
    /**
     * Created in each onResume, then cancelled and dropped in onPause, so at most one timer polls
     * while the screen is in front.
     */
    public Timer refreshTimer;
    /**
     * Created once in onCreate, then registered on each resume and unregistered on each pause.
     */
    public MqttTopicReceiver mqttReceiver;
    /** The last ball seen ("over.ball"), so a repeated update does not celebrate it again. */
    public String lastBall = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_back);
        // Keeps the display on for as long as this window is shown, without holding a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressBar = findViewById(R.id.progressBar);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        txt_error = findViewById(R.id.txt_error);
        relError = findViewById(R.id.rel_error);
        layAnimation = findViewById(R.id.layAnimation);
        gifImageView = findViewById(R.id.gifImageView);
        viewKonfetti = findViewById(com.norvirex.fcl.R.id.viewKonfetti);
        tvTitle = findViewById(R.id.tvTitle);
        tvTeamA = findViewById(R.id.tvTeamA);
        tvTeamAScore = findViewById(R.id.tvTeamAScore);
        tvTeamB = findViewById(R.id.tvTeamB);
        tvTeamBScore = findViewById(R.id.tvTeamBScore);
        tvStriker = findViewById(R.id.tvStriker);
        tvNonStriker = findViewById(R.id.tvNonStriker);
        tvBowler = findViewById(R.id.tvBowler);
        tvRecentOver = findViewById(R.id.tvRecentOver);
        tvSummary = findViewById(R.id.tvSummary);

        matchId = getIntent().getIntExtra("match_id", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        ((ImageButton) findViewById(R.id.btnBack)).setOnClickListener(new BackClickListener(this));
        ((SwitchCompat) findViewById(R.id.switchTheme)).setOnCheckedChangeListener(new ThemeToggleListener(this));
        // A swipe-down repeats fetchMiniScore, the same request onCreate makes.
        mSwipeRefreshLayout.setOnRefreshListener(this::fetchMiniScore);
        mqttReceiver = new MqttTopicReceiver(this);
        fetchMiniScore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so live messages reach the screen only while it
        // is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
        // Opened over the scoreboard, which already holds the match topics.
        if (!AppUtils.isActivityRunning(this, "ScoreBoardActivity"))
            NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, matchId, true, -1);
        // A new Timer is needed on every resume, because a cancelled java.util.Timer throws if
        // asked to schedule again.
        refreshTimer = new Timer();
        // The first run comes 30 s after resuming and then every 30 s; there is no immediate run
        // here.
        refreshTimer.schedule(new LeanBackRefreshTask(this), REFRESH_INTERVAL, REFRESH_INTERVAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Uses the same tag fetchMiniScore enqueues with, so a request still in flight when the
        // screen pauses is cancelled.
        ApiCallManager.cancelCall("get_mini_score_lean_back");
    }

    /**
     * Every call reuses the tag "get_mini_score_lean_back" and sends the device id, auth token and
     * match id; LeanBackApiCallback receives the answer.
     */
    public final void fetchMiniScore() {
        ApiCallManager.enqueue("get_mini_score_lean_back", NorviRex.apiClient.getMiniScorecard(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), "" + matchId), new LeanBackApiCallback(this));
    }

    public static int getMatchId(LeanBackActivity activity) {
        return activity.matchId;
    }

    public static void startRefresh(LeanBackActivity activity) {
        activity.fetchMiniScore();
    }

    /** A mini-scorecard message: its "data" is the same match object the api answers. */
    public static void handleMqttMessage(LeanBackActivity activity, String msg) {
        // Malformed JSON is only logged, and a message with no "data" object leaves the screen
        // unchanged.
        try {
            JSONObject data = new JSONObject(msg).optJSONObject("data");
            if (data != null) {
                setMatchData(activity, data, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the mini scorecard: team names and summaries, the batsmen on strike ("sb") and not
     * ("nsb"), the bowler, the recent over and the match summary. From a live message the newest
     * ball is celebrated when it is a boundary or a wicket.
     */
    public static void setMatchData(LeanBackActivity activity, JSONObject data, boolean fromLiveUpdate) {
        // A missing team leaves its views unchanged. Missing batsmen, bowler, recent over or
        // summary data instead resets those views to an empty string, because optString and the
        // helpers return "".
        JSONObject teamA = data.optJSONObject("team_a");
        JSONObject teamB = data.optJSONObject("team_b");
        if (teamA != null) {
            activity.tvTeamA.setText(teamA.optString("name"));
            activity.tvTeamAScore.setText(teamA.optString("summary"));
        }
        if (teamB != null) {
            activity.tvTeamB.setText(teamB.optString("name"));
            activity.tvTeamBScore.setText(teamB.optString("summary"));
        }
        JSONObject batsmen = data.optJSONObject("batsmen");
        activity.tvStriker.setText(batsman(batsmen == null ? null : batsmen.optJSONObject("sb"), true));
        activity.tvNonStriker.setText(batsman(batsmen == null ? null : batsmen.optJSONObject("nsb"), false));
        JSONObject bowlers = data.optJSONObject("bowlers");
        JSONObject bowler = bowlers == null ? null : bowlers.optJSONObject("sb");
        // A bowler object with overs 4, maidens 0, runs 32 and wickets 1 shows its name, two
        // spaces, then "4-0-32-1". A null or empty bowler object shows nothing.
        activity.tvBowler.setText(bowler == null || bowler.length() == 0 ? "" : bowler.optString("name") + "  "
                + bowler.optString("overs") + "-" + bowler.optString("maidens") + "-" + bowler.optString("runs") + "-" + bowler.optString("wickets"));
        activity.tvRecentOver.setText(data.optString("recent_over"));
        JSONObject summary = data.optJSONObject("match_summary");
        activity.tvSummary.setText(summary == null ? "" : summary.optString("summary"));

        CommentaryModel lastBall = lastBall(data.optJSONArray("commentary_with_over_summary"));
        if (lastBall != null) {
            // Only live updates celebrate, and only for a ball whose "over.ball" differs from the
            // one stored.
            if (fromLiveUpdate && !lastBall.getBall().equals(activity.lastBall)) {
                if (lastBall.getIsBoundry() == 1) {
                    // A boundary worth 4, whether off the bat or as extras, shows the four
                    // animation, and any other boundary shows the six. For example, run 6 with
                    // extra 0 gives animated_six.
                    activity.celebrate(lastBall.getRun() == 4 || lastBall.getExtraRun() == 4 ? R.drawable.animated_four : R.drawable.animated_six);
                } else if (lastBall.getIsOut() == 1 && lastBall.getDismissPlayerId() > 0) {
                    activity.celebrate(0);
                }
            }
            // The ball is stored on every call, live or not, so a later live message about the
            // same ball is not celebrated.
            activity.lastBall = lastBall.getBall();
        }
    }

    /** "Name 34 (21)", with "*" for the batsman on strike; empty for a missing or empty object. */
    public static String batsman(JSONObject json, boolean onStrike) {
        if (json == null || json.length() == 0) {
            return "";
        }
        return json.optString("name") + (onStrike ? "*" : "") + "  " + json.optString("runs") + " (" + json.optString("balls") + ")";
    }

    /** The newest ball: the first ball of the first over in the commentary. */
    public static CommentaryModel lastBall(JSONArray overs) {
        // An empty or missing array, over or ball list yields null at the first step that lacks
        // data. setMatchData then skips the celebration and keeps the old lastBall.
        JSONObject over = overs == null ? null : overs.optJSONObject(0);
        JSONArray balls = over == null ? null : over.optJSONArray("match_over_balls");
        JSONObject ball = balls == null ? null : balls.optJSONObject(0);
        return ball == null ? null : new CommentaryModel(ball);
    }

    /** Confetti, with the four or six animation over it (none for a wicket), for 3.5 seconds. */
    public final void celebrate(int animationDrawableId) {
        // The container is shown before the confetti runnable is posted. new Handler() uses the
        // calling thread's Looper, so the runnable runs later on that same thread, after the
        // current message.
        layAnimation.setVisibility(View.VISIBLE);
        new Handler().post(new KonfettiStartRunnable(this));
        if (animationDrawableId != 0) {
            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setBackgroundResource(animationDrawableId);
            // Fades from full to zero opacity after waiting 3000 ms, over 500 ms, so the drawable
            // is gone at 3.5 s.
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setStartOffset(3000);
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new LeanBackAnimationListener(this));
            gifImageView.startAnimation(fadeOut);
        } else {
            gifImageView.setVisibility(View.GONE);
            // With no drawable there is no animation end to wait for, so a runnable delayed 3500
            // ms matches the fade's 3000 + 500 ms.
            new Handler().postDelayed(new LeanBackHideRunnable(this), 3500);
        }
    }
}
