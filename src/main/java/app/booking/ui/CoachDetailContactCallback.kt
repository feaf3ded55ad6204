/*
 * Handles the reply to a coach contact-logging API call, then lets the user reach the coach
 * whatever the call's outcome. It dismisses the progress dialog, logs any error, then reads
 * contactNumber and subtitle from the activity to choose between the dialer and the contact form.
 * Nothing from the response body is used.
 */
package app.booking.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.ContactUsActivity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class CoachDetailContactCallback(val activity: CoachDetailActivity, val dialog: Dialog) : CallbackAdapter() {
    // Dials the first available number, otherwise opens the contact form.
    override fun onApiResponse(errorResp: ErrorResponse?, baseResp: BaseResponse?) {
        // Dismissed first so the progress dialog closes whether the call failed or succeeded.
        AppUtils.dismissDialog(dialog)

        // An error is only logged and does not stop the dial step below.
        if (errorResp != null) {
            Logger.e("servicesContactLog err $errorResp")
        }
        // contactNumber is dialled first, subtitle is the fallback, and the contact form opens
        // only when both are empty.
        if (!AppUtils.isEmpty(activity.contactNumber)) {
            try {
                var intent = Intent();
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:" + activity.contactNumber)
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so no call permission is requested.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (e: Exception) {
                e.printStackTrace();
                // Reached, for example, when no app on the device handles ACTION_DIAL, so the user
                // sees a not-supported message instead of a crash.
                AppUtils.showMessage(activity, activity.getString(R.string.error_device_not_supported), 1, true)
            }


        } else {
            if (!AppUtils.isEmpty(activity.subtitle)) {
                try {
                    var intent = Intent();

                    intent.action = Intent.ACTION_DIAL
                    intent.setData(Uri.parse("tel:" + activity.subtitle!!))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (e: Exception) {
                    AppUtils.showMessage(activity, activity.getString(R.string.error_device_not_supported), 1, true)
                }
            } else {
                // Falls back to the contact form tagged with contact type COACH when neither phone
                // value is present.
                val i = Intent(activity, ContactUsActivity::class.java)
                i.putExtra("extra_contact_type", "COACH")
                activity.startActivity(i)
            }
        }
    }
}
