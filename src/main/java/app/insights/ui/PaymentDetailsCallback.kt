/*
 * Applies the payment details API result to a device list dialog fragment. On success it parses
 * the JSON into PaymentDetails, stores it and its device list on the fragment, shows its title in
 * the info text, and sets up the device list when devices exist. On error it shows the error
 * message, and every path dismisses the progress dialog.
 */
package app.insights.ui

import android.app.Dialog
import android.widget.TextView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PaymentDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONException
import app.logging.Logger

/**
 * Handles the callback for payment details fetching.
 */
class PaymentDetailsCallback(
    private val fragment: DeviceListDialogFragment,
    private val dialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A detached fragment has no view or activity to update, so the whole response is ignored.
        // In that case only the progress dialog is dismissed.
        if (fragment.isAdded) {
            if (error != null) {
                Logger.log("err $error")
                AppUtils.showMessage(fragment.activity, error.message, 1, false)
                AppUtils.dismissProgress(dialog)
            } else {
                // Assumes a non-null response whenever error is null; response!! throws otherwise.
                val data = response!!.data as JsonObject
                Logger.log("getUserPaymentDetails $data")
                try {
                    val gson = Gson()
                    fragment.paymentDetails = gson.fromJson(data.toString(), PaymentDetails::class.java)
                    // devices is set from the freshly parsed details, so the emptiness check below
                    // reads this response's list.
                    fragment.devices = fragment.paymentDetails!!.devices
                    val tvInfot = fragment.requireView().findViewById<TextView>(R.id.tvInfo)
                    tvInfot.text = fragment.paymentDetails!!.title
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // An empty device list leaves the list unset; only a non-empty one calls
                // setupDeviceList.
                if (!fragment.devices!!.isEmpty()) {
                    fragment.setupDeviceList()
                }

                AppUtils.dismissProgress(dialog)
            }
        } else {
            AppUtils.dismissProgress(dialog)
        }
    }
}
