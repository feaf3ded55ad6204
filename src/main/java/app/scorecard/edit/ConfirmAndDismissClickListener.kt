/*
 * Click listener that dismisses its dialog first and then calls applyBatsmanChange with the
 * position and Intent captured at construction.
 */
package app.scorecard.edit

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class ConfirmAndDismissClickListener(
  private val activity: ScoreboardEditActivityKt,
  private val dialog: AlertDialog,
  private val position: Int,
  private val intent: Intent
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
    activity.applyBatsmanChange(position, intent)
  }

}
