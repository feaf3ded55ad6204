package app.insights.ui

import android.content.DialogInterface
import com.norvirex.norvirex.insights.ProUserActivityKt

internal class ProUpgradeDialogClickListener (private val activity: ProUserActivityKt, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // Dismissed before removeDevice runs with the stored position; any other button,
            // such as neutral, is ignored.
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.removeDevice(position)
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }
}
