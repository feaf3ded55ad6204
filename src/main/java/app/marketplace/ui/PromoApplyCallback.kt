/*
 * Applies the server's answer to a promo code request back onto a PromoCodeDialogFragment. On
 * error it shows the message and closes the progress dialog. On success it switches the dialog
 * from the code entry row to the applied-code row and copies the coupon fields into the fragment,
 * where its pay button reads them later.
 */
package app.marketplace.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONObject

class PromoApplyCallback (private val fragment: PromoCodeDialogFragment) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The response can arrive after the fragment has left its activity, and the
        // requireActivity and requireView calls below would then throw.
        if (!fragment.isAdded)
            return

        if (error != null) {
            AppUtils.showToast(fragment.requireActivity(), error.message, 1, false)
            Logger.d("err $error")
            AppUtils.dismissProgress(fragment.progressDialog)
        } else {
            val resObject = response!!.data as JsonObject
            val jsnobject = JSONObject(resObject.toString())
            Logger.d("applyPromoCode $jsnobject")
            AppUtils.showToast(fragment.requireActivity(), jsnobject.optString("message").toString(),2,false)
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrApplyPromoCode).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvEnterPromoCode).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrAppliedPromoCode).visibility = View.VISIBLE
            // The entered code is copied into the applied label before the next step clears the
            // field, so these two steps cannot be swapped.
            fragment.requireView().findViewById<TextView>(R.id.tvAppliedPromoCode).text = fragment.requireView().findViewById<EditText>(R.id.edtPromoCode).text.toString()

            fragment.requireView().findViewById<EditText>(R.id.edtPromoCode).setText("")

            fragment.requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.VISIBLE

            fragment.applied = true
            fragment.discountAmount = jsnobject.optString("discount_amount").toString()
            // The final price label becomes the rupee string followed by discount_amount exactly
            // as the server sent it.
            fragment.requireView().findViewById<TextView>(R.id.tvFinalPrice).text =fragment.getString(com.norvirex.fcl.R.string.rupees)+fragment.discountAmount
            fragment.couponMasterId = jsnobject.optInt("coupon_master_id")
            fragment.userCouponMappingId = jsnobject.optInt("user_coupon_mapping_id")
            // optInt gives 0 for a missing key, so a response without is_paytm or is_razorpay
            // turns that payment method off, and the pay button then shows invalid_payment_message
            // instead.
            fragment.paytmEnabled = jsnobject.optInt("is_paytm")==1
            fragment.razorpayEnabled = jsnobject.optInt("is_razorpay")==1
            fragment.invalidPaymentMessage = jsnobject.optString("invalid_payment_message")
            fragment.requireView().findViewById<TextView>(R.id.tvFinalPrice).setTextColor(ContextCompat.getColor(fragment.requireActivity(), com.norvirex.fcl.R.color.win_team))

            AppUtils.dismissProgress(fragment.progressDialog)

        }
    }
}
