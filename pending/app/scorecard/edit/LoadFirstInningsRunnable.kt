/*
 * Runnable that reads activity.firstInningsData only when run and passes it, with the activity, to
 * loadFirstInnings.
 */
package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class LoadFirstInningsRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    ScoreboardEditActivityKt.loadFirstInnings(activity, activity.firstInningsData)
  }
}
