package com.norvirex.norvirex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The plans of a Pro purchase and the ways to pay for them, read from the API's JSON by Gson.
 */
class InsightPricingPlanPaymentKt {
    @SerializedName("pricing_plan")
    @Expose
    var pricingPlan: List<PricingPlan>? = null

    @SerializedName("payment_type")
    @Expose
    var paymentType: List<PaymentType>? = null
}
