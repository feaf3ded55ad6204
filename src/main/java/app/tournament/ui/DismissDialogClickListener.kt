/*
 * Dismisses the given fragment's dialog; throws if the fragment has none.
 */
package app.tournament.ui

import android.view.View

class DismissDialogClickListener(private val fragment: NrrInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dialog!!.dismiss()
    }
}
