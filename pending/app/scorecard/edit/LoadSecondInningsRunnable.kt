/*
 * Runnable that reads activity.secondInningsData only when run and passes it, with the activity,
 * to loadSecondInnings.
 */
package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class LoadSecondInningsRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    ScoreboardEditActivityKt.loadSecondInnings(activity, activity.secondInningsData)
  }
}
