/*
 * Dismisses the given alert dialog whenever the view it is attached to is clicked.
 */
package app.scorecard.listeners

import android.view.View

class DialogDismissListener(val dialog: androidx.appcompat.app.AlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()

    }
}
