/*
 * Dismisses the given dialog fragment's dialog whenever the bound view is clicked.
 */
package app.insights.ui

import android.view.View

class DeviceListCloseClickListener (private val dialogFragment: DeviceListDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialogFragment.dialog!!.dismiss()
    }
}
