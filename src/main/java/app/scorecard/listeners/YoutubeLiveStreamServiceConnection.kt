/*
 * Connects the activity to a scoring service. On connect it wraps the binder as a
 * StreamingServiceState interface, stores it on the activity, and asks it to start scoring for the
 * current match and user. On disconnect it clears the stored reference. The result of the start
 * call is only logged.
 */
package app.scorecard.listeners

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.streaming.StreamingServiceState
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import app.logging.Logger

class YoutubeLiveStreamServiceConnection(private val activity: UpcomingMatchInfoActivityKt) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The interface is stored before the remote call, so it stays set even if startScoring
        // throws.
        activity.streamingServiceState = StreamingServiceState.ScoringStub.fromBinder(service)
        try {
            val user = NorviRex.getInstance().currentUser
            Logger.debug("youtube id ${activity.matchId}, ${user.userId}, ${user.name}, ${activity.getString(R.string.match_streaming_title, activity.matchTitle, "${activity.matchDateTime} ${activity.oversLabel}", activity.tournamentName)}")
            // Sends match id, user id, name, access token and the video analyst flag. A
            // RemoteException is printed and the connection is not undone.
            Logger.debug("youtube id ${activity.streamingServiceState!!.startScoring(activity.matchId, user.userId, user.name, user.accessToken, activity.videoAnalystFlag)}")
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // The activity sees no live service once this runs, until the next onServiceConnected.
        activity.streamingServiceState = null
    }
}
