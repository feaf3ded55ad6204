/*
 * Dismisses the owning FilterDialogFragment's dialog on click, and throws if that dialog is null.
 */
package app.booking.ui

import android.view.View

class CloseFilterDialogListener(val fragment: FilterDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dialog!!.dismiss()
    }
}
