/*
 * Reports the adapter's selected position and the filter type to filterListener, then dismisses
 * the ground-select dialog.
 */
package app.insights.ui

import android.view.View

class DialogDismissClickListener(val fragment: GroundSelectDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            // With no listener nothing is reported, and with no adapter the position is null.
            filterListener?.onResult(adapter?.selectedPosition, "", "", filterType, null)
            dialog!!.dismiss()
        }
    }
}
