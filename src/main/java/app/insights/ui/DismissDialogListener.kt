/*
 * Click listener that closes the given FilterDialogFragment's dialog when its view is tapped.
 */
package app.insights.ui

import android.view.View
import app.booking.ui.FilterDialogFragment

class DismissDialogListener(private val fragment: FilterDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialog!!.dismiss()
    }
}
