package app.scorecard.edit

import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

/**
 * Once the first over's views are laid out, the editor's help is offered (first time only).
 */
class CapturedViewsRunnable(private val activity: ScoreboardEditActivityKt) : Runnable {
  override fun run() {
    activity.showEditScoreHelp()
  }
}
