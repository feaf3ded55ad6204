package app.tournament.ui

import android.view.View
import b.b.a.n_2

/**
 * Dismisses the dialog it was built with, whichever view was clicked.
 */
class DismissClickListener(private val dialog: n_2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
