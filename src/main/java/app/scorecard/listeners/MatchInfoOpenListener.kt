/*
 * Click handler that asks the match info activity to open the streaming video.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class MatchInfoOpenListener(private val activity: UpcomingMatchInfoActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.openStreamingVideo()
    }
}
