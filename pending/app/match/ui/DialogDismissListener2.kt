package app.match.ui

import android.app.Dialog
import android.view.View

internal class DialogDismissListener2(private val fragment: MatchFragment, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog closes before takePhoto runs.
        dialog.dismiss()
        fragment.takePhoto()
    }
}
