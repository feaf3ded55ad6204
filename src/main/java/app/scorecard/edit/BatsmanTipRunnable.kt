package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

/**
 * The second tip: tapping a batsman changes him.
 */
class BatsmanTipRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    activity.showBatsmanChangeTip(activity.batsmanView)
  }
}
