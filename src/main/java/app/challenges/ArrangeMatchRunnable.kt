/*
 * When run, it tells the activity to set its pending count to zero.
 */
package app.challenges

import com.norvirex.norvirex.team.ArrangeMatchActivityKt

class ArrangeMatchRunnable(private val activity: ArrangeMatchActivityKt) : Runnable {

    override fun run() {
        activity.updatePendingCount(0)
    }

}
