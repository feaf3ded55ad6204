package com.norvirex.norvirex.scorecard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.db.BallByBallTable;
import app.db.BattingDurationTable;
import app.db.FallOfWicketTable;
import app.db.MatchMasterTable;
import app.db.MatchNoteTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayerBowlTable;
import app.db.MatchPlayingSquadTable;
import app.db.MatchScoreTable;
import app.db.PartnershipTable;
import app.scorecard.listeners.MediaUploader;
import app.core.cricket.scoring.MatchRecorder;
import app.common.data.undo.UndoStack;

import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scoring screen for a live match, and the host for the over, innings-end, max-over, penalty,
 * upload and match-event callbacks. Most match state lives in static fields, so it is shared by
 * every instance in the process and outlives any one activity. onCreate therefore either restores
 * it from the saved bundle or resets it.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.InningEndListener, ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {

    public static int previousBowlerId;
    public static boolean inningsEnded;
    /**
     * Saved under the bundle key "over", not "inning". onCreate, onRestoreInstanceState and
     * onSaveInstanceState must keep using the same key.
     */
    public static int currentInning = 1;
    public static int ball = 1;
    /**
     * ballsInOver is saved under "run" and currentOverBall under "wicket". Changing either key on
     * one side only would restore the wrong counter.
     */
    public static int ballsInOver, totalExtras, currentOverBall, matchSyncBall, isLiveMatchEditScore, isVideoAnalyst;
    public static Player striker, nonStriker, currentBowler;
    public static Team teamA, teamB;
    public static Match currentMatch;
    public static MatchScore battingScore, bowlingScore;
    public static BallStatistics ballStatistics;
    public static MatchRecorder mr;
    public static Partnership currentPartnership;
    public static UndoRuleData undoRuleData;
    public static ScoringRule scoringRule = new ScoringRule();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static UndoStack matchDataStore = new UndoStack();
    public static BallStatistics previousBallStatistics = null;
    public ScoreUpdateReceiver syncReceiver;
    public MediaUploader matchLoader;
    public BroadcastReceiver mMatchEventReceiver;

    @BindView(R.id.btnBYE)
    public TextView btnBYE;
    @BindView(R.id.btnFiveOrSeven)
    public TextView btnFiveOrSeven;
    @BindView(R.id.btnFour)
    public TextView btnFour;
    @BindView(R.id.btnLB)
    public TextView btnLB;
    @BindView(com.norvirex.fcl.R.id.btnNoBall)
    public TextView btnNoBall;
    @BindView(R.id.btnOne)
    public TextView btnOne;
    @BindView(R.id.btnOut)
    public TextView btnOut;
    @BindView(R.id.btn_record)
    public ImageButton btnRecord;
    @BindView(R.id.btnSix)
    public TextView btnSix;
    @BindView(R.id.btnThree)
    public TextView btnThree;
    @BindView(R.id.btnTwo)
    public TextView btnTwo;
    @BindView(R.id.btnUndo)
    public TextView btnUndo;
    @BindView(R.id.btnWide)
    public TextView btnWide;
    @BindView(R.id.btnZero)
    public TextView btnZero;
    @BindView(R.id.drawer_layout_match_settings)
    public DrawerLayout drawer;
    @BindView(R.id.ivLowBattery)
    public ImageView ivLowBattery;
    @BindView(R.id.layFour)
    public LinearLayout layFour;
    @BindView(R.id.layPlayerA)
    public RelativeLayout layPlayerA;
    @BindView(R.id.layPlayerB)
    public RelativeLayout layPlayerB;
    @BindView(R.id.laySix)
    public LinearLayout laySix;
    @BindView(R.id.tvNonStrikerName)
    public TextView tvNonStrikerName;
    @BindView(R.id.tvRunStatics)
    public TextView tvRunStatics;
    @BindView(R.id.tvStrikerName)
    public TextView tvStrikerName;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTrivia)
    public TextView tvTrivia;

    public int teamId = 0;
    public String resumeOver = "";
    public int currentBallIndex = 0;
    /**
     * Used as a guard, not only as a flag. onCreate sets it true when it has already read the
     * saved bundle, so onRestoreInstanceState skips a second read. onSaveInstanceState clears it.
     */
    public boolean isBowlerChanged = false;
    public boolean awaitingLastBallContinue = false;
    public long mLastClickTime = 0L;
    public boolean batsmanSelectionPending = false;

    /**
     * this function is used performed the task based on user click
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnZero:
            case R.id.btnOne:
            case R.id.btnTwo:
            case R.id.btnThree:
            case R.id.btnFour:
            case R.id.btnFiveOrSeven:
            case R.id.btnSix:
            // The four and six layouts behave the same as their buttons. All run, extra and out
            // taps go to one handler, which tells them apart by view id.
            case R.id.laySix:
            case R.id.layFour:

            case R.id.btnOut:
            case R.id.btnWide:
            case com.norvirex.fcl.R.id.btnNoBall:
            case R.id.btnBYE:
            case R.id.btnLB:
                btnRunClick(v);
                break;
            case R.id.btnUndo:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) // Prevents a second undo within a second
                {
                    AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.wrong_click), 3, false);
                    return;
                }


                trackEvent("btn_undo");
                btnUndoClick(v);
                break;
            case R.id.tvRunStatics:
                openScoreBoard();
                break;
            case R.id.tvTrivia:
                btnTrivialNext(v);
                break;
            case R.id.btn_record:
                toggleRecording(true);
                break;

            case R.id.ivLowBattery:
                showBatterLowDialog();
                break;
            case R.id.layPlayerA:
            case R.id.layPlayerB:
                // The order matters. Missing batsmen are chosen first and a missing bowler second.
                // Strike can only be swapped once both ends and the bowler are set.
                if (needsNewBatsmen()) {
                    openSelectNewBatsman();
                } else if (currentBowler == null) {
                    openBowlerSelection();
                } else {
                    onStrikeChangeClick(v);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init();
        // Translucent status bars only exist from API 21, so older devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_match_score_card);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // Keeps the display on for the whole scoring session so the scorer never has to wake the
        // device between balls.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
        mMatchEventReceiver = new BatteryLevelReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // straight away, not just at the next change. It is unregistered in onDestroy.
        this.registerReceiver(mMatchEventReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Single-line and selected, because a TextView only runs a marquee while it is selected.
        // Long names can then scroll if the layout asks for it.
        tvStrikerName.setSelected(true);
        tvStrikerName.setSingleLine(true);
        tvNonStrikerName.setSelected(true);
        tvNonStrikerName.setSingleLine(true);
        tvTitle.setSelected(true);
        tvTitle.setSingleLine(true);
        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFiveOrSeven.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        laySix.setOnClickListener(this);
        layFour.setOnClickListener(this);
        btnOut.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnWide.setOnClickListener(this);
        btnNoBall.setOnClickListener(this);
        btnBYE.setOnClickListener(this);
        btnLB.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        tvTrivia.setOnClickListener(this);

        tvRunStatics.setOnClickListener(this);
        layPlayerA.setOnClickListener(this);
        layPlayerB.setOnClickListener(this);
        ivLowBattery.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        // Replaces the static default each time the activity is created, so the undo history is
        // tied to this instance.
        matchDataStore = new UndoStack(this);
        mr = new MatchRecorder();

        // A non-null bundle means the activity is being recreated, so state comes from what
        // onSaveInstanceState stored. A null bundle means a fresh start, and state comes from the
        // launching intent.
        if (savedInstanceState != null) {
            Logger.d((Object) "RECALL");

            isBowlerChanged = true;
            inningsEnded = false;
            currentInning = savedInstanceState.getInt("over");
            ball = savedInstanceState.getInt("ball");
            ballsInOver = savedInstanceState.getInt("run");
            totalExtras = savedInstanceState.getInt("extra");
            currentOverBall = savedInstanceState.getInt("wicket");
            currentMatch = savedInstanceState.getParcelable("match");
            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("non_striker");
            currentBowler = savedInstanceState.getParcelable("select_bowler");
            teamA = savedInstanceState.getParcelable("team_A");
            teamB = savedInstanceState.getParcelable("team_B");

            battingScore = savedInstanceState.getParcelable("bat_match_detail");
            // Throws if "bat_match_detail" was not saved, so a batting score must always be
            // present in the bundle.
            teamId = battingScore.getFkTeamId();
            resumeOver = savedInstanceState.getString("resume_over");
            bowlingScore = savedInstanceState.getParcelable("bowl_match_detail");
            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            // Set only on the recreated path. A fresh start never adds "overData".
            getIntent().putExtra("overData", true);
        } else {
            isBowlerChanged = false;
            currentInning = 1;
            ball = 1;
            ballsInOver = 0;
            totalExtras = 0;
            currentOverBall = 0;
            // The static fields below must be reset here. Otherwise a previous match scored in the
            // same process would leak its striker, partnership, undo data or rules into this one.
            inningsEnded = false;

            scoringRule = new ScoringRule();

            currentMatch = getIntent().getParcelableExtra("match");
            striker = getIntent().getParcelableExtra("striker");
            nonStriker = getIntent().getParcelableExtra("non_striker");
            currentBowler = getIntent().getParcelableExtra("select_bowler");
            teamA = getIntent().getParcelableExtra("team_A");
            teamB = getIntent().getParcelableExtra("team_B");

            scoringRuleData = new ScoringRuleData();
            ballStatistics = null;
            currentPartnership = null;
            undoRuleData = null;
            previousBallStatistics = null;

            previousBowlerId = 0;
            battingScore = getIntent().getParcelableExtra("bat_match_detail");
            // The launching intent must carry "bat_match_detail", or this line throws. Resuming
            // starts from the overs that score already records.
            teamId = battingScore.getFkTeamId();
            resumeOver = battingScore.getOversPlayed();
            bowlingScore = getIntent().getParcelableExtra("bowl_match_detail");

            matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
            isLiveMatchEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
            isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);

        }
        setupNavigationMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_score_card, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncReceiver != null)
            unregisterReceiver(syncReceiver);
        if (mMatchEventReceiver != null)
            unregisterReceiver(mMatchEventReceiver);

        // The MQTT connection is only torn down for video-analyst sessions (flag above 0).
        if (isVideoAnalyst > 0) {
            NorviRex.getInstance().disconnectMqtt();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void onOptionsItemSelected(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                handleBackPressed();
                break;
            case R.id.btn_record:
                toggleRecording(true);
                break;
            case R.id.btn_setting:
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    drawer.openDrawer(GravityCompat.END);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The media uploader sees every permission result first. Request code 11 is then handled
        // here as well.
        if (matchLoader != null)
            matchLoader.onPermissionResult(requestCode, permissions, grantResults);

        if (requestCode == 11) {
            // Granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.please_continue),
                        2, true);
                trackEvent("sync_fail_file_write_permission_granted");
            } else {
                AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.permission_not_granted),
                        3, true);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        Logger.d((Object) "STATE RESTORE");
        if (matchLoader != null)
            matchLoader.restoreInstanceState(outState);

        // Runs only when onCreate did not already restore from this bundle. In that case it
        // repeats the same key-by-key read and rebuilds the menu.
        if (!isBowlerChanged) {
            currentInning = outState.getInt("over");
            ball = outState.getInt("ball");
            ballsInOver = outState.getInt("run");
            totalExtras = outState.getInt("extra");
            currentOverBall = outState.getInt("wicket");
            currentMatch = outState.getParcelable("match");
            striker = outState.getParcelable("striker");
            nonStriker = outState.getParcelable("non_striker");
            currentBowler = outState.getParcelable("select_bowler");
            teamA = outState.getParcelable("team_A");
            teamB = outState.getParcelable("team_B");
            battingScore = outState.getParcelable("bat_match_detail");
            teamId = battingScore.getFkTeamId();
            resumeOver = outState.getString("resume_over");
            bowlingScore = outState.getParcelable("bowl_match_detail");
            matchSyncBall = outState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = outState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = outState.getInt("extra_is_video_analyst", 0);
            getIntent().putExtra("overData", true);
            setupNavigationMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared each time the screen returns, so a selection left pending when the user
        // navigated away does not block a new one.
        batsmanSelectionPending = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cleared so that only a later onCreate with a bundle can mark the state as already
        // restored.
        isBowlerChanged = false;
        outState.putBoolean("stateSave", true);
        outState.putInt("over", currentInning);
        outState.putInt("ball", ball);
        outState.putInt("run", ballsInOver);
        outState.putInt("extra", totalExtras);
        outState.putInt("wicket", currentOverBall);
        outState.putString("resume_over", resumeOver);
        outState.putParcelable("match", currentMatch);
        outState.putParcelable("striker", striker);
        outState.putParcelable("non_striker", nonStriker);
        outState.putParcelable("select_bowler", currentBowler);
        outState.putParcelable("team_A", teamA);
        outState.putParcelable("team_B", teamB);
        outState.putParcelable("bat_match_detail", battingScore);
        outState.putParcelable("bowl_match_detail", bowlingScore);

        outState.putInt("is_live_match_edit_score", isLiveMatchEditScore);
        outState.putInt("extra_is_video_analyst", isVideoAnalyst);

        Logger.d((Object) "STATE SAVE");


        if (matchLoader != null)
            matchLoader.saveInstanceState(outState);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // These tags are cancelled on every stop, not only on destroy. An over update, media
        // upload or innings start/end/pause request still in flight is dropped whenever the screen
        // is hidden.
        ApiCallManager.cancelCall("update_match_over");
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("set_start_inning");
        ApiCallManager.cancelCall("set_end_inning");
        ApiCallManager.cancelCall("set_pause_inning");
        super.onStop();
    }

    public void onStrikeChangeClick(View v) {
        switch (v.getId()) {
            case R.id.layPlayerA:
                // The tapped player only takes strike if they are currently the non-striker.
                // Tapping the batsman already on strike does nothing. The argument 1 or 2 tells
                // the callee which panel was tapped.
                if (striker.getBattingInfo().isNonStriker()) {
                    trackEvent("popup_strike_change_manual");
                    changeStrikerManually(1);
                }

                break;

            case R.id.layPlayerB:
                if (nonStriker.getBattingInfo().isNonStriker()) {
                    trackEvent("popup_strike_change_manual");
                    changeStrikerManually(2);
                }
                break;
        }

    }

    /**
     * Collects the current match and innings tables as JSON and publishes them.
     */
    public final void syncMatchData() {
        JSONObject jsonObjectSync = new JSONObject();
        try {
            jsonObjectSync.put("match_id", currentMatch.getPkMatchId());
            jsonObjectSync.put("teamId_A", currentMatch.getFkATeamID());
            jsonObjectSync.put("teamId_B", currentMatch.getFkBTeamID());

            // The server-side names differ from the fields. "is_match_end" carries
            // currentBallIndex and "is_over_finish" carries awaitingLastBallContinue.
            jsonObjectSync.put("is_match_end", currentBallIndex);
            jsonObjectSync.put("current_inning", currentMatch.getCurrentInning());
            jsonObjectSync.put("is_over_finish", awaitingLastBallContinue);

            NorviRex.getInstance();
            // Match-level tables are sent whole. The tables from the batting table onward are
            // filtered to the current innings.
            JSONArray matchTable = NorviRex.appManager.getMatchJson(currentMatch.getPkMatchId());
            jsonObjectSync.put(MatchMasterTable.tableName, matchTable);

            NorviRex.getInstance();
            JSONArray matchScoreTable = NorviRex.appManager.getMatchScoreJson(currentMatch.getPkMatchId());
            jsonObjectSync.put(MatchScoreTable.tableName, matchScoreTable);

            NorviRex.getInstance();
            JSONArray matchPlayerBatTable = NorviRex.appManager.getPlayerBatJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayerBatTable.tableName, matchPlayerBatTable);

            NorviRex.getInstance();
            JSONArray matchPlayerBolTable = NorviRex.appManager.getPlayerBowlJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayerBowlTable.tableName, matchPlayerBolTable);

            NorviRex.getInstance();
            JSONArray ballByBallTable = NorviRex.appManager.getBallByBallJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(BallByBallTable.ballByBallTable, ballByBallTable);

            NorviRex.getInstance();
            JSONArray battingDurationTable = NorviRex.appManager.getBattingDurationJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(BattingDurationTable.battingDurationTable, battingDurationTable);

            NorviRex.getInstance();
            JSONArray fallOfWicketTable = NorviRex.appManager.getFallOfWicketJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(FallOfWicketTable.fallOfWicketTable, fallOfWicketTable);

            NorviRex.getInstance();
            JSONArray partnershipTable = NorviRex.appManager.getPartnershipJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(PartnershipTable.tableName, partnershipTable);

            NorviRex.getInstance();
            JSONArray matchNoteTable = NorviRex.appManager.getMatchNoteJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchNoteTable.tableName, matchNoteTable);

            NorviRex.getInstance();
            JSONArray matchOverSummaryTable = NorviRex.appManager.getOverSummaryJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchOverSummaryTable.tableName, matchOverSummaryTable);

            NorviRex.getInstance();
            JSONArray matchPlayingSquadTable = NorviRex.appManager.getPlayingSquadJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayingSquadTable.tableName, matchPlayingSquadTable);

            Logger.d((Object) jsonObjectSync.toString());
            publishMatchJson(jsonObjectSync.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
