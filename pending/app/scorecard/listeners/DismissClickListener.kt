package app.scorecard.listeners

import android.view.View
import b.b.a.n

class DismissClickListener(private val dialog: n) : View.OnClickListener {
    /**
     * Closes the given dialog and does nothing else.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
