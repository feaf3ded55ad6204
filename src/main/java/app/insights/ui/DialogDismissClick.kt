/*
 * Dismisses the owner's dialog on tap; that dialog must be non-null.
 */
package app.insights.ui

import android.view.View

class DialogDismissClick(val owner: GroundSelectDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dialog!!.dismiss()
    }
}
