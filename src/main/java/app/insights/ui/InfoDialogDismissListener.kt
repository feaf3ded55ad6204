/*
 * Closes the dialog of the given InsightsFilterDialogFragment when the bound view is clicked; that
 * dialog must exist at click time.
 */
package app.insights.ui

import android.view.View

class InfoDialogDismissListener(private val dialogFragment: InsightsFilterDialogFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialogFragment.dialog!!.dismiss()
    }
}
