/*
 * Handles the server's answer to a subscription request for a chosen plan. It closes the
 * activity's progress dialog and shows any error as a toast. Otherwise it passes the returned
 * subscription id, currency and amount, in that order, to the activity's checkout.
 */
package com.norvirex.norvirex.insights

import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.orhanobut.logger.Logger

/**
 * The subscription the server made for the chosen plan: opens the subscription checkout for it.
 */
class GoProSubscriptionCallback(private val activity: GoProActivityKt) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(activity.progressDialog)
        if (err != null) {
            Logger.d("getsubscription_id $err")
            AppUtils.showToast(activity.applicationContext, err.message, 1, false)
            return
        }
        // If the response is missing or its data is not a JSON object, this ends quietly, with no
        // checkout and no message.
        val data = response?.data as? JsonObject ?: return
        activity.openRazorpaySubscriptionCheckout(
            data.get("subscription_id").asString,
            data.get("currency").asString,
            data.get("amount").asString
        )
    }
}
