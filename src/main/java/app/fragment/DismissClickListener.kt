/*
 * Closes the cancel-membership dialog's Dialog when the negative button is clicked, and does
 * nothing else.
 */
package app.fragment

import android.view.View

class DismissClickListener(private val dialog: CancelMembershipDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog!!.dismiss()
    }
}
