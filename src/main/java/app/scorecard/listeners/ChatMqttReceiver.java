/*
 * Routes MQTT messages rebroadcast to the chat screen by their topic extra, passing the message
 * text on unchanged.
 */
package app.scorecard.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvirex.norvirex.scorecard.MatchChatActivity;

/**
 * @category BroadcastReceiver
 */

public class ChatMqttReceiver extends BroadcastReceiver {
    public final MatchChatActivity activity;

    public ChatMqttReceiver(MatchChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String topic = intent.getStringExtra("extra_topic");
        String msg = intent.getStringExtra("extra_mqtt_msg");

        // The mini-scorecard check, tied to this activity's match id, runs first. Chat topics
        // match on the "chat-match-" prefix alone, and any other topic is ignored.
        if (topic.startsWith("miniscorecard-" + activity.matchId))
            MatchChatActivity.updateMiniScorecard(activity, msg);
        else if (topic.startsWith("chat-match-"))
            activity.addChatMessage(msg);
    }
}
