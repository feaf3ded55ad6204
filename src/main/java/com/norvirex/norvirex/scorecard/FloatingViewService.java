/*
 * Shows a draggable overlay window with a live two-team match score on top of other apps. onCreate
 * inflates the widget, attaches it through the WindowManager, binds the text views and wires the
 * close and drag handlers. onStartCommand renders an initial JSON payload from the intent's
 * "bundle" extra, then opens an MQTT connection or subscribes to a pin-score topic, and registers
 * a local broadcast receiver. That receiver feeds matching messages back into updateScoreboard.
 * matchId is the shared state: updateScoreboard sets it, and the topic name and the receiver's
 * filter both read it.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.MatchInning;

import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatingViewService extends Service {

    public WindowManager windowManager;
    public View floatingView;
    public TextView teamAName, teamBName, teamAScore, teamBScore, overs;
    public MqttDataReceiver mqttReceiver;
    /**
     * Set from "match_id" on every updateScoreboard call; optInt yields 0 until a payload carrying
     * that key has been parsed.
     */
    public int matchId;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is refused by returning null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Inflate the floating view layout we created
        try {
            floatingView = LayoutInflater.from(FloatingViewService.this).inflate(R.layout.layout_floating_widget, null);

            //Specify the view position
            int LAYOUT_FLAG;
            // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
            // apps; older releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and WRAP_CONTENT sizes
            // the window to the widget.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            //Initially view will be added to top-left corner
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // With TOP|LEFT gravity these are pixel offsets from the top-left corner, so the
            // widget starts 100 px down.
            params.x = 0;
            params.y = 100;

            //Add the view to the window
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // If adding the overlay throws, for example without overlay permission, the catch
            // below stops the service.
            windowManager.addView(floatingView, params);

            //The root element of the collapsed view layout
            final View collapsedView = floatingView.findViewById(R.id.collapse_view);

            //Close button in floating window
            ImageView closeButtonCollapsed = (ImageView) floatingView.findViewById(R.id.close_btn);

            // These IDs come from com.norvirex.fcl.R rather than the package R used for the
            // layout; updateScoreboard checks teamAName for null before touching the views.
            teamAName = (TextView) floatingView.findViewById(com.norvirex.fcl.R.id.tvTeamA);
            teamBName = (TextView) floatingView.findViewById(com.norvirex.fcl.R.id.tvTeamB);
            teamAScore = (TextView) floatingView.findViewById(com.norvirex.fcl.R.id.tvTeamAScore);
            teamBScore = (TextView) floatingView.findViewById(com.norvirex.fcl.R.id.tvTeamBScore);
            overs = (TextView) floatingView.findViewById(com.norvirex.fcl.R.id.tvOvers);

            //Set the close button
            closeButtonCollapsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //close the floating view
                    stopSelf();
                }
            });

            //Drag the floating view by its root container
            View root = floatingView.findViewById(R.id.root_container);
            // The handler mutates the same params object passed to addView and reapplies it, so
            // each drag starts from where the last one ended.
            root.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //remember the initial position and touch point
                            initialX = params.x;
                            initialY = params.y;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            //move the view by the distance the finger travelled
                            params.x = initialX + (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);
                            windowManager.updateViewLayout(floatingView, params);
                            return true;
                    }
                    // Other actions, such as ACTION_UP, are left unconsumed.
                    return false;
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any setup failure stops the service, which leads to onDestroy.
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // mqttReceiver is null if onStartCommand never ran; the exception from unregistering
            // is caught and only logged.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // While ScoreBoardActivity is running, only the pin-score subscription is dropped so that
        // screen keeps its feed; otherwise every topic is unsubscribed.
        if (!AppUtils.isActivityRunning(this, "ScoreBoardActivity"))
            NorviRex.getInstance().unsubscribeAllTopics();
        else
            NorviRex.getInstance().unsubscribePinScore();

        // The overlay is removed only if it was attached, since onCreate can fail before or during
        // addView.
        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                Logger.d(bundle);
                String jsonDataString = bundle.getString("json_data");
                if (!AppUtils.isEmptyString(jsonDataString)) {
                    //start updating live score
                    updateScoreboard(jsonDataString);
                    // updateScoreboard has just set matchId from the payload, so the connection or
                    // topic uses the current match; the order of these two steps matters.
                    if (!AppUtils.isActivityRunning(this, "ScoreBoardActivity"))
                        NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, matchId, true, -1);
                    else
                        NorviRex.getInstance().subscribeTopic("pinscore-" + matchId);
                }
            }
        }

        try {
            // The receiver is registered once per service instance; later start commands reuse it.
            if (mqttReceiver == null) {
                mqttReceiver = new MqttDataReceiver();
                LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the payload is rendered again.
        return START_REDELIVER_INTENT;
    }


    /**
     * Expects current_inning, type, winning_team, match_id and team_a/team_b objects carrying
     * name, summary and an innings array. A JSONException is caught and logged, so views set
     * before the failure keep their new values.
     */
    public final void updateScoreboard(String jsonDataString) {
        org.json.JSONArray arr;
        try {
            Logger.d("FLoting data " + jsonDataString);
            JSONObject json_res = new JSONObject(jsonDataString);

            int currentInning = json_res.optInt("current_inning");
            int matchType = json_res.optInt("type");
            String winningTeam = json_res.optString("winning_team");
            matchId = json_res.optInt("match_id");
            // matchId is stored before this check, so the topic filter stays correct even when the
            // views were never bound.
            if (teamAName == null)
                return;

            JSONObject teamAJsonResponse = json_res.optJSONObject("team_a");
            JSONObject teamBJsonResponse = json_res.optJSONObject("team_b");

            String teamAString = teamAJsonResponse.getString("name"); //team name
            String teamBString = teamBJsonResponse.getString("name");
            String teamABattingScore = teamAJsonResponse.getString("summary"); //batting score
            String teamBBattingScore = teamBJsonResponse.getString("summary");
            ArrayList<MatchInning> teamAInningList = new ArrayList<>();
            ArrayList<MatchInning> teamBInningList = new ArrayList<>();

            arr = teamAJsonResponse.optJSONArray("innings");
            org.json.JSONArray arr2 = teamBJsonResponse.optJSONArray("innings");

            // Each innings object becomes a MatchInning tagged with its team's name.
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject innings = arr.getJSONObject(i);

                    MatchInning matchInning = new MatchInning(innings, teamAString);
                    teamAInningList.add(matchInning);
                }
            }

            if (arr2 != null && arr2.length() > 0) {
                for (int i = 0; i < arr2.length(); i++) {
                    JSONObject innings = arr2.getJSONObject(i);

                    MatchInning matchInning = new MatchInning(innings, teamBString);
                    teamBInningList.add(matchInning);
                }
            }
            teamAName.setText(teamAString);
            teamBName.setText(teamBString);
            teamAScore.setText(teamABattingScore);
            // In the first innings team B has not batted, so its score shows "-", overs come from
            // team A's first entry, and team A is coloured green.
            if (currentInning == 1) {
                teamBScore.setText("-");
                if (teamAInningList.size() > 0)
                    overs.setText(teamAInningList.get(0).getOverPlayed());

                teamAScore.setTextColor(ContextCompat.getColor(this, R.color.green_background_color));
            } else {

                teamBScore.setText(teamBBattingScore);
                // The innings whose number equals current_inning sets overs and which score is
                // green. The team B loop runs second, so it wins if both teams match. Example:
                // current_inning 2, team A innings [1], team B innings [2] gives team B's overs
                // with team B green.
                for (int i = 0; i < teamAInningList.size(); i++) {
                    if (currentInning == teamAInningList.get(i).getInning()) {
                        overs.setText(teamAInningList.get(i).getOverPlayed());
                        teamAScore.setTextColor(ContextCompat.getColor(this, R.color.green_background_color));
                        teamBScore.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                    }
                }
                for (int i = 0; i < teamBInningList.size(); i++) {
                    if (currentInning == teamBInningList.get(i).getInning()) {
                        overs.setText(teamBInningList.get(i).getOverPlayed());
                        teamAScore.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                        teamBScore.setTextColor(ContextCompat.getColor(this, R.color.green_background_color));
                    }
                }
            }

            // When type is 3, both scores go black and the winner's name turns green. Any
            // winning_team that does not match team A's name, case-insensitively and including
            // empty, colours team B.
            if (matchType == 3) { //complete
                teamAScore.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                teamBScore.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                if (teamAString.equalsIgnoreCase(winningTeam)) {
                    teamAName.setTextColor(ContextCompat.getColor(this, R.color.green_background_color));
                    teamBName.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                } else {
                    teamAName.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                    teamBName.setTextColor(ContextCompat.getColor(this, R.color.green_background_color));
                }
            } else {
                // For any other type, both names are reset to black so that a stale winner
                // highlight is cleared.
                teamAName.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                teamBName.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detect if the floating view is collapsed or expanded.
     *
     * @return true if the floating view is collapsed.
     */
    public final boolean isCollapsed() {

        // Returns true when there is no view, or when the collapse_view child is visible.
        return (floatingView == null || floatingView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE);

    }

    /**
     * Handles local broadcasts that carry the MQTT topic in "extra_topic" and the raw message in
     * "extra_mqtt_msg".
     */
    private class MqttDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("extra_topic");
            String msg = intent.getStringExtra("extra_mqtt_msg");
            // matchId is read at receive time, so only messages for the currently shown match's
            // pin-score topic are applied; the comparison ignores case.
            if (topic.equalsIgnoreCase("pinscore-" + matchId))
                try {
                    JSONObject jsonResp = new JSONObject(msg);
                    JSONObject jsonData = jsonResp.optJSONObject("data");

                    // The message's "data" object is re-serialised and goes through the same
                    // parsing path as the initial intent payload.
                    updateScoreboard(jsonData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
}
