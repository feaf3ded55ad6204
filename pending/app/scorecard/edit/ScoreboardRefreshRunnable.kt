/*
 * Adapts the activity's refreshScoreboard call to Runnable, so each run of this object repeats
 * that refresh.
 */
package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class ScoreboardRefreshRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
    override fun run() {
        activity.refreshScoreboard()
    }
}
