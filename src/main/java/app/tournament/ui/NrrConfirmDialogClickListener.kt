/*
 * Confirm-button handler for the NRR dialog. It always dismisses the dialog, and only for action 1
 * hands the layout to the activity to share after a storage permission check.
 */
package app.tournament.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

class NrrConfirmDialogClickListener(private val activity: CalculateNRRActivityKt, private val dialog: AlertDialog,
                                 private val action:Int, private val layout: LinearLayout):
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (action == 1) {
            activity.shareLayout = layout
            activity.checkStoragePermissionAndShare()
        }
    }

}
