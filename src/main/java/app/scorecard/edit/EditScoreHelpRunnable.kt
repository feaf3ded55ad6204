package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

/**
 * The first tip of the editor's help: tapping a ball edits it.
 */
class EditScoreHelpRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    activity.showBallEditTip(activity.ballView)
  }
}
