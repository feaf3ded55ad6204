/*
 * Handles the wagon wheel API response for PlayerWagonWheelActivityKt. On error it shows the
 * server message. On success it parses the data into WagonWheelData, stores it on the activity,
 * populates the wheel and shows it. The activity's progress dialog is dismissed on both paths.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.WagonWheelData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class WagonWheelCallback(val activity: PlayerWagonWheelActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, res: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity.applicationContext, errorResponse.message, 1, false)
        } else {
            // Assumes the data field is a JsonObject. A different type throws here, outside the
            // try block.
            val jsonObject = res!!.data as JsonObject
            Logger.d("getBatsmanWagonWheelData $jsonObject")
            try {
                val gson = Gson()
                // The object is turned back into a string and parsed with Gson into
                // WagonWheelData.
                activity.wagonWheelData = gson.fromJson(jsonObject.toString(), WagonWheelData::class.java)
                activity.populateWagonWheel(activity.wagonWheelData!!.wagonWheelData!!)
                activity.showWagonWheel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Placed after both branches so the spinner closes whether the call failed or succeeded.
        AppUtils.dismissDialog(activity.progressDialog)
    }
}
