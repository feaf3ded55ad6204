/*
 * Connects the activity to a streaming service. On connect it wraps the binder as a
 * StreamingServiceCallback interface, stores it on the activity, and asks it to start streaming
 * the current match with a generated title and description. On disconnect it clears the stored
 * reference. The result of the start call is only logged.
 */
package app.scorecard.listeners

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.streaming.StreamingServiceCallback
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import app.logging.Logger

class YoutubeStreamServiceConnection(private val activity: UpcomingMatchInfoActivityKt) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        activity.streamingServiceCallback = StreamingServiceCallback.StreamingStub.fromBinder(service)
        try {
            val user = NorviRex.getInstance().currentUser
            // The title fills match_streaming_title with the match title, the date-time and overs
            // label joined by a space, and the tournament name. The same string is built again for
            // startStreaming.
            Logger.debug("youtube id ${activity.matchId}, ${user.userId}, ${user.name}, ${activity.getString(R.string.match_streaming_title, activity.matchTitle, "${activity.matchDateTime} ${activity.oversLabel}", activity.tournamentName)}")
            // The description uses the activity's own title rather than matchTitle, plus the
            // tournament name. A RemoteException is printed and the stored interface is kept.
            Logger.debug("youtube id ${activity.streamingServiceCallback!!.startStreaming(activity.matchId, user.userId, user.name, user.accessToken, activity.getString(R.string.match_streaming_title, activity.matchTitle, "${activity.matchDateTime} ${activity.oversLabel}", activity.tournamentName), activity.getString(R.string.match_streaming_desc, activity.title, activity.tournamentName))}")
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // The activity sees no streaming service once this runs, until the next
        // onServiceConnected.
        activity.streamingServiceCallback = null
    }
}
