package app.insights.ui

import android.view.View
import app.core.main.dialog.ConfirmDialogHost

class DismissDialogListener3 (private val dialogFragment: ConfirmDialogHost) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog must still exist when the button is tapped, otherwise this throws.
        dialogFragment.dialog!!.dismiss()
    }
}
