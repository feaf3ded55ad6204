/*
 * Click listener that only dismisses the AlertDialog it was built with.
 */
package app.scorecard.edit

import android.view.View
import androidx.appcompat.app.AlertDialog

class CancelDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }

}
