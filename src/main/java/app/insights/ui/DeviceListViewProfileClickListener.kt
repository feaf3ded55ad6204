/*
 * Closes the hosting dialog on click; throws if the fragment has no dialog.
 */
package app.insights.ui

import android.view.View

class DeviceListViewProfileClickListener(
    private  val fragment: DeviceListDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialog!!.dismiss()
    }
}
