/*
 * View click handler that dismisses the alert dialog it was built with.
 */
package app.tournament.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
