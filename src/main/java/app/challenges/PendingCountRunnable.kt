/*
 * Shows count in the activity's pending view when it is non-zero and hides the view at zero.
 * getPendingCountView must not return null here.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.team.ArrangeMatchActivityKt

class PendingCountRunnable(private val activity: ArrangeMatchActivityKt, private val count: Int) : Runnable {

    override fun run() {
        if (count == 0) {
            activity.getPendingCountView()!!.visibility = View.GONE
        } else {
            activity.getPendingCountView()!!.visibility = View.VISIBLE
            activity.getPendingCountView()!!.text = count.toString()
        }
    }

}
