/*
 * Runs after a contact request for a service profile returns. It closes the dialog and only logs
 * the reply. With a non-empty phone number it opens the dialer with that number; otherwise it
 * starts ContactUsActivity with a contact type chosen from the activity's player role.
 */
package app.booking.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import com.norvirex.norvirex.ContactUsActivity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class ServicesContactCallback(
    private val activity: ServicesProfileActivity,
    private val dialog: Dialog?,
    private val phone: String?
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("servicesContactLog err $errorResponse")
        }
        // The safe cast gives null when there is no response or its data is not a JsonObject, so
        // the steps below run the same way whether or not the request succeeded.
        val jsonObject = baseResponse?.data as? JsonObject
        Logger.d("servicesContactLog $jsonObject")
        if (!AppUtils.isEmpty(phone)) {
            try {
                val i = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone)
                )
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.showMessage(
                    activity,
                    activity.getString(R.string.error_device_not_supported),
                    1,
                    true
                )
            }
        } else {
            val intent =
                Intent(activity, ContactUsActivity::class.java)
            // Roles 1, 2 and 3 map to UMPIRE, SCORER and COMMENTATOR; any other role starts the
            // screen with no contact type extra.
            if (activity.mPlayerRole!! == 1) {
                intent.putExtra("extra_contact_type", "UMPIRE")
            } else if (activity.mPlayerRole!! == 2) {
                intent.putExtra("extra_contact_type", "SCORER")
            } else if (activity.mPlayerRole!! == 3) {
                intent.putExtra("extra_contact_type", "COMMENTATOR")
            }
            activity.startActivity(intent)
        }
    }
}
