/*
 * Handles the reply to removing a device from the user's account. The reply is parsed into
 * PaymentDetails, whose device list replaces the activity's list. The current user is then marked
 * as having a valid device and saved, and a success toast is shown. Next the list is rebound to a
 * new DeviceListAdapter on the rvDevices RecyclerView. The loading dialog is closed on both the
 * error and success paths.
 */
package app.fragment

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import com.google.gson.Gson
import com.google.gson.JsonObject

import app.insights.ui.DeviceListAdapter

import com.norvirex.android.util.AppUtils

import app.logging.Logger

import org.json.JSONException

class RemoveDeviceCallback(val activity: UserProfileActivityKt) : CallbackAdapter() {


    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToastMessage(activity.getApplicationContext(), error.message, 1, false)
            AppUtils.hideProgressDialog(activity.loadingDialog)
        } else {
            val result = baseResponse!!.data as JsonObject
            Logger.log("getUserPaymentDetails $result")
            try {
                // Gson builds PaymentDetails from the reply's JSON text. The device list and the
                // user's valid-device flag are updated only when that result is non-null.
                val paymentDetails = Gson().fromJson<PaymentDetails>(result.toString(), PaymentDetails::class.java)
                if (paymentDetails != null) {
                    activity.devices = paymentDetails.devices
                    val user = NorviRex.getInstance().currentUser
                    // The valid-device flag is set to 1 and saved through saveCurrentUser, so the
                    // stored user reflects the change.
                    user.setIsValidDevice(1)
                    NorviRex.getInstance().saveCurrentUser(user.toJson())
                    AppUtils.showToastMessage(activity.getApplicationContext(), activity.getString(R.string.device_remove_successfully), 2, false)
                } else {
                    throw NullPointerException()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The adapter is rebuilt from activity.devices, kept in profileModel and set on
            // rvDevices. If the parse above threw, activity.devices may still hold the earlier
            // list.
            if (activity.devices != null) {
                activity.profileModel = DeviceListAdapter(R.layout.raw_pro_device, activity.devices, activity)
                // The view id comes from com.norvirex.norvirex.R, while the layout and the toast
                // string use the imported com.norvirex.fcl.R.
                val rvDevices = activity.findViewById(com.norvirex.norvirex.R.id.rvDevices) as RecyclerView
                rvDevices.adapter = activity.profileModel
            }
            // The loading dialog is hidden only after the list has been rebound.
            AppUtils.hideProgressDialog(activity.loadingDialog)
        }
    }
}
