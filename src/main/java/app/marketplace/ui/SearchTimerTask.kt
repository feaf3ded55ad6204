/*
 * java.util.Timer runs tasks on its own thread, so this task hands off to SearchTextRunnable
 * through runOnUiThread before any view is read.
 */
package app.marketplace.ui

import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import java.util.TimerTask

class SearchTimerTask(val activity: ActivityMarketSearchKt) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(
            SearchTextRunnable(
                this
            )
        )
    }
}
