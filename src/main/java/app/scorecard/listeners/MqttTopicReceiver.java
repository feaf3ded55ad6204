/*
 * Broadcast receiver that forwards MQTT messages to LeanBackActivity. It reads the topic and
 * message from the intent extras. The message goes to handleMqttMessage only when the topic starts
 * with "miniscorecard-" followed by the activity's match id.
 */
package app.scorecard.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

public class MqttTopicReceiver extends BroadcastReceiver {

    public final LeanBackActivity activity;

    public MqttTopicReceiver(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String topicName = intent.getStringExtra("extra_topic");
        String msg = intent.getStringExtra("extra_mqtt_msg");

        if (topicName.startsWith("miniscorecard-" + LeanBackActivity.getMatchId(activity)))
            LeanBackActivity.handleMqttMessage(activity, msg);
    }
}
