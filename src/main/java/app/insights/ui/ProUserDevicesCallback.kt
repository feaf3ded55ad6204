/*
 * Handles the reply to a pro user device request for the pro user screen. On error it logs the
 * error, shows the server message and closes the progress dialog. On success it parses the data
 * object into PaymentDetails and stores its devices on the activity. It then marks the current
 * user as having a valid device and saves that user. Finally it rebuilds the device list adapter
 * and closes the dialog.
 */
package app.insights.ui

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.fcl.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONException

class ProUserDevicesCallback(private val proUserActivity: ProUserActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(
                proUserActivity.applicationContext,
                errorResponse.message,
                1,
                false
            )
            AppUtils.dismissDialog(proUserActivity.progressDialog)
        } else {
            // A success reply must carry a non-null JSON object as data; anything else throws
            // here.
            val jsonElement = baseResponse!!.data as JsonObject
            Logger.d("getUserPaymentDetails $jsonElement")
            try {
                val details =
                    Gson().fromJson(jsonElement.toString(), PaymentDetails::class.java)
                proUserActivity.devices = details.devices
                val user = NorviRex.getInstance().currentUser
                // Setting isValidDevice to 1 and then saving the JSON keeps the stored user in
                // step with the in-memory one.
                user.isValidDevice = 1
                NorviRex.getInstance()
                    .saveCurrentUser(user.toJson())
                AppUtils.showToast(
                    proUserActivity.applicationContext,
                    proUserActivity.getString(R.string.device_remove_successfully),
                    2,
                    false
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The adapter is rebuilt on every success, so an empty list replaces the previous
            // adapter in the RecyclerView.
            run {
                proUserActivity.deviceAdapter = DeviceListAdapter(
                    R.layout.raw_pro_device,
                    proUserActivity.devices,
                    proUserActivity
                )
                // The view is looked up by id each time, so the activity's current layout must
                // contain rvDevices.
                proUserActivity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvDevices).adapter =
                    proUserActivity.deviceAdapter
            }
            AppUtils.dismissDialog(proUserActivity.progressDialog)
        }
    }
}
