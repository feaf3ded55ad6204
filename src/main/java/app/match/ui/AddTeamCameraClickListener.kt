package app.match.ui

import android.app.Dialog
import android.view.View

internal class AddTeamCameraClickListener(private val fragment: AddTeamFragment, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog closes before the camera flow (permission check, then camera) runs.
        dialog.dismiss()
        fragment.onFinish()
    }
}
