package com.norvirex.norvirex.insights

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GoProContent
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_go_pro.*

/**
 * The Go Pro page's content: stores it on the screen, shows its testimonials, styles the page and
 * loads the pricing plans that fill the payment section.
 */
class GoProContentCallback(private val activity: GoProActivityKt) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(activity.progressDialog)
        if (err != null) {
            Logger.d("getGoProContent $err")
            AppUtils.showToast(activity.applicationContext, err.message, 1, false)
            return
        }
        if (response == null || response.data !is JsonObject) {
            return
        }
        activity.goProContent = Gson().fromJson(response.data.toString(), GoProContent::class.java)
        activity.setupTestimonials()
        activity.initRemoteConfig()
        activity.lnrPayment.visibility = View.VISIBLE
        activity.fetchPricingPlans()
    }
}
