/*
 * Handles the pricing-plan API response for the Go Pro screen. On error it shows the message as a
 * toast and dismisses the activity's progress dialog. On success it parses the data object with
 * Gson into the activity's plan model, copies its plans and payment types onto the activity, fills
 * the yearly and monthly price labels, then calls autoTriggerBecomePro.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_go_pro.*
import org.json.JSONException

class PricingPlansCallback(val activity: GoProActivityKt) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, raw: BaseResponse?) {
        if (err != null) {
            Logger.d("err $err")
            AppUtils.showToast(activity.applicationContext, err.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)

        } else {
            // The cast throws if data is not a JsonObject, and !! throws if raw is null.
            val insightPlans = raw!!.data as JsonObject
            Logger.d("getPricingPlans $insightPlans")
            try {
                activity.insightPricingPlan = Gson().fromJson(
                    insightPlans.toString(),
                    InsightPricingPlanPaymentKt::class.java
                )

                activity.pricingPlans = activity.insightPricingPlan!!.pricingPlan
                activity.paymentTypes = activity.insightPricingPlan!!.paymentType
                // Each plan card shows its price, matched by name as selectPlanType matches them.
                for (plan in activity.pricingPlans.orEmpty()) {
                    // Matching ignores case, and "Yr" is tested first, so a name containing both
                    // words sets only the yearly label. Names with neither leave both labels
                    // unchanged, and with several matches the last one in the list wins.
                    if (plan.planName.contains("Yr", true)) activity.tvPriceYearly.text = plan.price
                    else if (plan.planName.contains("monthly", true)) activity.tvPriceMonthly.text = plan.price
                }
                // Runs only after the plans, payment types and prices are set on the activity.
                activity.autoTriggerBecomePro()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
