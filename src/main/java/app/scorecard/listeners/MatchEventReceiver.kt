/*
 * Receives broadcasts that carry a topic and a message in intent extras. When the topic contains
 * the app-wide match-event prefix, it passes the message to the activity's updateMatchType.
 */
package app.scorecard.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class MatchEventReceiver(private val activity: UpcomingMatchInfoActivityKt) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val topic = intent.getStringExtra("extra_topic")
        val newMatchEvent = intent.getStringExtra("extra_mqtt_msg")

        if (topic.contains(NorviRex.getInstance().matchEventPrefix)) {
            activity.updateMatchType(newMatchEvent)
        }
    }
}
