/*
 * Handles the call confirmation dialog on the service profile screen. Positive dismisses it and,
 * once service details exist, logs a contact with the service id, primary_mobile and the name
 * shown in tvPlayerName. Negative only dismisses.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.ServicesProfileActivity

class ServiceCallDialogListener(val activity: ServicesProfileActivity) : DialogInterface.OnClickListener {
    // Handles the service call confirmation dialog.
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                // serviceDetails is set by ServiceDetailsCallback, so before that response arrives
                // confirming just closes the dialog.
                if (activity.serviceDetails != null) {
                    activity.logServiceContact("" + activity.mServiceId, activity.serviceDetails!!.optString("primary_mobile"), activity.findViewById<TextView>(R.id.tvPlayerName).text.toString())
                }
            }
            DialogInterface.BUTTON_NEGATIVE ->                 // Handle the negative click here by dismissing the dialog
                dialog.dismiss()
        }
    }
}
