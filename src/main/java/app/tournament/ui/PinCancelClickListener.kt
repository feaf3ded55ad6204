/*
 * Closes the PinFragment's dialog when the cancel view is clicked.
 */
package app.tournament.ui

import android.view.View

internal class PinCancelClickListener(private val fragment: PinFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dialog!!.dismiss()
    }
}
