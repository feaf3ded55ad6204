package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

/**
 * The last tip: tapping the bowler changes him.
 */
class BowlerChangeTipRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    activity.showBowlerChangeTip(activity.bowlerView)
  }
}
