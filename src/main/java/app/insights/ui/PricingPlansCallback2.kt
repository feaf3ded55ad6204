/*
 * Handles the pricing-plans response for InsightPaymentActivity. The progress dialog closes first
 * and an error becomes a toast. A success is parsed by Gson into one object, and its plan list and
 * payment-type list are kept on the activity and bound to two RecyclerViews through new adapters.
 */
package app.insights.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.InsightPaymentActivity
import com.norvirex.norvirex.insights.PaymentTypesAdapterKt
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * The pricing plans of the insights payment screen: the plans and the payment types are listed,
 * the first of each selected.
 */
class PricingPlansCallback2(private val activity: InsightPaymentActivity) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // Dismissed before the error check so the dialog closes on both outcomes.
        AppUtils.dismissDialog(activity.progressDialog)
        if (err != null) {
            Logger.d("err $err")
            AppUtils.showToast(activity.applicationContext, err.message, 1, false)
            return
        }
        // response.data must be a Gson JsonObject. Any other type makes this cast throw after the
        // dialog has already closed.
        val plans = response!!.data as JsonObject
        Logger.d("getPricingPlans $plans")
        activity.pricingPlanPayment = Gson().fromJson(plans.toString(), InsightPricingPlanPaymentKt::class.java)
        activity.pricingPlans = activity.pricingPlanPayment!!.pricingPlan
        activity.paymentTypes = activity.pricingPlanPayment!!.paymentType
        // New adapters are built on each response, so a repeated response replaces the shown lists
        // instead of extending them.
        activity.paymentAdapter = PricingPlanAdapter(R.layout.raw_insight_plan, activity.pricingPlans, activity)
        activity.findViewById<RecyclerView>(R.id.rvPlans).adapter = activity.paymentAdapter
        activity.paymentTypesAdapter = PaymentTypesAdapterKt(R.layout.raw_payment_type, activity.paymentTypes, activity)
        activity.findViewById<RecyclerView>(R.id.rvPayment).adapter = activity.paymentTypesAdapter
    }
}
