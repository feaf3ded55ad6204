package app.scorecard.edit

import android.content.Intent
import android.view.View
import b.b.a.n_2
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

/**
 * Dismisses the dialog, then routes position and intent to the activity's second-action handler.
 */
class DismissAndSecondActionClickListener(
  private val activity: ScoreboardEditActivityKt,
  private val dialog: n_2,
  private val position: Int,
  private val intent: Intent
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
    ScoreboardEditActivityKt.onDialogSecondAction(activity, position, intent)
  }

}
