package app.scorecard.listeners

import android.view.View

/**
 * Dismiss the dialog without any action.
 *
 */
class CloseDialogClickListener(private val fragment: FilterDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Throws NullPointerException if the fragment has no dialog.
        fragment.dialog!!.dismiss()
    }
}
