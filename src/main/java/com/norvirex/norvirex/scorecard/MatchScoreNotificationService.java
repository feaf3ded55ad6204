/*
 * Keeps an ongoing, low-importance notification showing a match's score and refreshes it from
 * local broadcasts sent with the action "intent_filter_mqtt_data". onStartCommand renders the json
 * from the "bundle" extra, which also sets matchId, and then subscribes to the match's topics. The
 * receiver accepts only messages on "pinscore-" plus matchId and re-renders from their "data"
 * object. matchId is the shared state: each updateNotification writes it, while the subscription,
 * the topic filter and the notification's PendingIntents read it. onDestroy unregisters the
 * receiver, drops topics and cancels the notification.
 */
package com.norvirex.norvirex.scorecard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.MatchInning;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a pinned match's live score in an ongoing notification (the notification twin of
 * FloatingViewService): started with the match json in the "bundle" extra, updated from the
 * match's pin-score topic, closed from the notification's close action or by stopService.
 */
public class MatchScoreNotificationService extends Service {
    /**
     * One fixed id, so each notify replaces the same notification and cancelNotification removes
     * it.
     */
    public static final int NOTIFICATION_ID = 102;
    public static final String CHANNEL_ID = "match_score_channel";

    public MqttDataReceiver mqttReceiver;
    /**
     * Zero until a json with match_id has been parsed, because optInt returns 0 when the key is
     * absent.
     */
    public int matchId;

    /** Removes the score notification. */
    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, no bundle or empty json, the update and subscription are skipped,
        // but the receiver below is still registered.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String jsonDataString = bundle.getString("json_data");
                if (!AppUtils.isEmptyString(jsonDataString)) {
                    // Must run before the topic calls, because it is what sets matchId from the
                    // json.
                    updateNotification(jsonDataString);
                    // While ScoreBoardActivity runs it already holds the match topics.
                    if (!AppUtils.isActivityRunning(this, "ScoreBoardActivity"))
                        NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, matchId, true, -1);
                    else
                        NorviRex.getInstance().subscribeTopic("pinscore-" + matchId);
                }
            }
        }
        // The null check registers the receiver only once per service instance, however many times
        // the service is started.
        if (mqttReceiver == null) {
            mqttReceiver = new MqttDataReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
        }
        // If the process is killed, the system restarts the service with the last intent, so the
        // score is redrawn and the topics are subscribed again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mqttReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        }
        // Mirrors onStartCommand: while the scoreboard screen runs, only the pin-score
        // subscription is dropped, leaving that screen's other topics in place.
        if (!AppUtils.isActivityRunning(this, "ScoreBoardActivity"))
            NorviRex.getInstance().unsubscribeAllTopics();
        else
            NorviRex.getInstance().unsubscribePinScore();
        // The notification is ongoing and cannot be swiped away, so it is removed here.
        cancelNotification(this);
    }

    /**
     * Title "Team A vs Team B", text the two summaries and the overs of the current innings.
     * Needs team_a and team_b with "name" and "summary"; a missing key leaves the notification as
     * it was.
     */
    public final void updateNotification(String jsonDataString) {
        try {
            JSONObject json = new JSONObject(jsonDataString);
            // 0 when absent, which matches no innings number in the oversOf checks.
            int currentInning = json.optInt("current_inning");
            // Set before team_a and team_b are read, so matchId changes even when a later missing
            // key aborts the update.
            matchId = json.optInt("match_id");
            JSONObject teamA = json.getJSONObject("team_a");
            JSONObject teamB = json.getJSONObject("team_b");
            String teamAName = teamA.getString("name");
            String teamBName = teamB.getString("name");
            String overs = oversOf(teamA.optJSONArray("innings"), teamAName, currentInning);
            String oversB = oversOf(teamB.optJSONArray("innings"), teamBName, currentInning);
            // When both teams have a matching innings, team B's overs take the place of team A's.
            if (oversB != null) {
                overs = oversB;
            }
            // In innings 1, team B's part is just "-" and its summary is not read. The overs
            // suffix is left out when overs is empty, for example "A 120/3  |  B -".
            String text = teamAName + " " + teamA.getString("summary") + "  |  " + teamBName + " "
                    + (currentInning == 1 ? "-" : teamB.getString("summary"))
                    + (AppUtils.isEmptyString(overs) ? "" : "  (" + overs + ")");

            // Below Android O the builder receives an empty channel id; channels do not exist on
            // those versions.
            String channelId = "";
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not make a second one, so
                // calling this on every update is harmless.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                channelId = CHANNEL_ID;
            }
            Intent open = new Intent().setClassName(this, "com.norvirex.norvirex.scorecard.ScoreBoardActivity");
            open.putExtra("match_id", matchId);
            Intent close = new Intent("ACTION_CLOSE");
            close.setComponent(new ComponentName(getPackageName(), "com.norvirex.norvirex.notification.NotificationActionReceiver"));
            // PendingIntent.FLAG_IMMUTABLE is added from Android M on. Using matchId as the
            // request code keeps one pair of PendingIntents per match, and FLAG_UPDATE_CURRENT
            // refreshes their extras.
            int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(teamAName + " vs " + teamBName)
                    .setContentText(text)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(this, matchId, open, piFlags))
                    .addAction(0, getString(R.string.score_notification_close), PendingIntent.getBroadcast(this, matchId, close, piFlags));
            // Ongoing plus only-alert-once means later updates replace the text silently under the
            // same id.
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (JSONException e) {
            // Any missing key or bad json only logs, so the notification keeps its last content.
            Logger.d("score notification " + e);
        }
    }

    /** Overs of the innings of this team that is the current one, or null. */
    public static String oversOf(JSONArray innings, String teamName, int currentInning) throws JSONException {
        String overs = null;
        if (innings != null) {
            for (int i = 0; i < innings.length(); i++) {
                MatchInning inning = new MatchInning(innings.getJSONObject(i), teamName);
                // A match on the innings number wins, and in innings 1 the first entry also
                // qualifies. Because the loop keeps going, the last qualifying entry decides: with
                // currentInning 3, an entry whose getInning() is 3 supplies the overs.
                if (inning.getInning() == currentInning || (currentInning == 1 && i == 0)) {
                    overs = inning.getOverPlayed();
                }
            }
        }
        return overs;
    }

    /** Updates from this match's pin-score topic; the payload's "data" holds the match json. */
    public class MqttDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("extra_topic");
            String msg = intent.getStringExtra("extra_mqtt_msg");
            // The topic is compared without case, against the matchId of the latest update.
            // Broadcasts for any other topic are ignored.
            if (("pinscore-" + matchId).equalsIgnoreCase(topic)) {
                try {
                    JSONObject data = new JSONObject(msg).optJSONObject("data");
                    if (data != null) {
                        updateNotification(data.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
