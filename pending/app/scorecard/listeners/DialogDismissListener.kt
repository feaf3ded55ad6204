package app.scorecard.listeners

import android.view.View

class DialogDismissListener(val dialog: b.b.a.n_2) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any click dismisses the dialog passed in. The clicked view is not used.
        dialog.dismiss()

    }
}
