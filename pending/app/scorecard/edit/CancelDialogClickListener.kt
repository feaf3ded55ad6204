package app.scorecard.edit

import android.view.View
import b.b.a.n_2

/**
 * Only closes the dialog. No other action follows.
 */
class CancelDialogClickListener(private val dialog: n_2) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }

}
