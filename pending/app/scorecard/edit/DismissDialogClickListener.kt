package app.scorecard.edit

import android.view.View
import b.b.a.n_2

/**
 * Only dismisses the dialog, with no follow-up action.
 */
class DismissDialogClickListener(private val dialog: n_2) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }

}
