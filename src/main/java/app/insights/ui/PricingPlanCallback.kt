/*
 * Handles the pricing-plan API reply for the match-insight screen. On error it shows the message
 * and stops. Otherwise it parses the data into a payment model, copies its plans and payment types
 * onto the activity, and then shows the payment options.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class PricingPlanCallback(private val activity: GoMatchInsightActivityKt) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The progress dialog is hidden before either branch runs.
        AppUtils.hideProgress(activity.progressDialog)

        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity.applicationContext, error.message, 1, false)
            AppUtils.hideProgress(activity.progressDialog)
            return
        }

        // Assumes a non-null response whose data is a JsonObject; otherwise this line throws
        // outside the try block.
        val jsonResponse = response!!.data as JsonObject
        Logger.d("getPricingPlans $jsonResponse")
        try {
            val gson = Gson()

            activity.pricingPlanPayment = gson.fromJson(jsonResponse.toString(),
                InsightPricingPlanPaymentKt::class.java)
            // Plans and payment types are stored before showPaymentOptions is called.
            activity.pricingPlans = activity.pricingPlanPayment!!.pricingPlan
            activity.paymentTypes = activity.pricingPlanPayment!!.paymentType
            activity.showPaymentOptions()

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

}
