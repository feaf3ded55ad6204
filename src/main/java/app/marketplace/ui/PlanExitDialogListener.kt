/*
 * Click handler for the plan screen's exit confirmation. The negative button only closes the
 * dialog, while the positive button closes it, returns RESULT_OK and finishes the activity; any
 * other button does nothing.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan

class PlanExitDialogListener(private val activity: ActivityChooseMarketPlacePlan) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
        DialogInterface.BUTTON_NEGATIVE -> {
            dialog.dismiss()
        }
        DialogInterface.BUTTON_POSITIVE -> {
            dialog.dismiss()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        }
    }
}
