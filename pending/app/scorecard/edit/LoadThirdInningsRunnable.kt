/*
 * Runnable that reads activity.thirdInningsData only when run and passes it, with the activity, to
 * loadThirdInnings.
 */
package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class LoadThirdInningsRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    ScoreboardEditActivityKt.loadThirdInnings(activity, activity.thirdInningsData)
  }
}
