/*
 * Closes the filter dialog's window when clicked and takes no other action.
 */
package app.scorecard.listeners

import android.view.View

class FilterDialogDismissClickListener(private val fragment: FilterDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialog!!.dismiss()
    }
}
