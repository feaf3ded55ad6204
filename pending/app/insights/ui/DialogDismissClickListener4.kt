/*
 * Dismisses the dialog owned by the given InsightsDialogFragment2 when the view is clicked.
 */
package app.insights.ui

import android.view.View

class DialogDismissClickListener4(
    private val dialogFragment: InsightsDialogFragment2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialogFragment.dialog!!.dismiss()
    }

}
