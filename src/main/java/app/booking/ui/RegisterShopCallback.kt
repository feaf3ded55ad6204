/*
 * Handles the register-shop API reply. It dismisses the progress dialog, then either shows the
 * error and stops, or stores the new shop id, opens the services-images screen for that shop and
 * closes the registration screen.
 */
package app.booking.ui

import android.app.ProgressDialog
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterShopActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import org.json.JSONException

class RegisterShopCallback(private val activity: RegisterShopActivityKt, private val progressHolder: ProgressDialog?) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Runs before either branch, so the dialog is gone whether the call failed or succeeded.
        AppUtils.dismissProgressDialog(progressHolder)
        errorResponse?.let {
            AppUtils.showMessage(activity, it.message, 1, false)
            return
        }

        val res = baseResponse!!.jsonObject
        com.orhanobut.logger.Logger.d("Response$res")
        // optInt gives 0 when shop_id is missing or not numeric, and that 0 is then passed on as
        // extra_academy_id.
        activity.shopId = res.optInt("shop_id")
        try {
            val intent = Intent(activity, ServicesImagesActivityKt::class.java)
            intent.putExtra("extra_academy_id", activity.shopId)
            intent.putExtra("extra_place_id", activity.placeId)
            intent.putExtra("city_id", activity.selectedCityId)
            // extra_type_ID is 2 here, whereas the register-ground callback passes 1 with the same
            // set of extras.
            intent.putExtra("extra_type_ID", 2)
            activity.startActivityForResult(intent, activity.finishRequestCode)
            // Unlike the ground flow, this screen closes straight after starting the next one.
            activity.finish()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
