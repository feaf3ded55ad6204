/*
 * Done button of the filter dialog: when both the listener and the adapter exist, it reports the
 * adapter's selected position and the dialog's filter type. It then dismisses the dialog in every
 * case.
 */
package app.insights.ui

import android.view.View

class FilterDoneClickListener(
    private val dialogFragment: InsightsFilterDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = dialogFragment.filterListener
        val adapter = dialogFragment.adapter
        if (listener != null && adapter != null)
            listener.onResult(
                adapter.selectedPosition,
                dialogFragment.filterType
            )
        dialogFragment.dialog!!.dismiss()
    }
}
