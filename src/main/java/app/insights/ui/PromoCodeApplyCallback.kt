/*
 * Handles the server reply to applying a promo code on PromoCodeFragment. An error shows its
 * message and dismisses the progress dialog. A success parses the reply, swaps the promo entry
 * panel for the applied panel, stores the discount and payment fields on the fragment and shows
 * the new price.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.CheckBox
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import androidx.core.content.ContextCompat
import org.json.JSONObject

class PromoCodeApplyCallback(private val fragment: PromoCodeFragment) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // Stops if the fragment is no longer attached, since the steps below need its activity and
        // view.
        if (!fragment.isAdded) {
            return
        }
        if (err != null) {
            AppUtils.showMessage(fragment.activity!!, err.message, 1, false)
            com.orhanobut.logger.Logger.d("err $err")
            AppUtils.dismissDialog(fragment.progressDialog)
            return
        }
        // response.data must be a JsonObject; it is reparsed as an org.json JSONObject, whose opt
        // calls return an empty string or 0 for missing keys instead of throwing.
        val jsonObject = (response!!.data as JsonObject).toString()
        val mainObject: JSONObject
        mainObject = JSONObject(jsonObject)
        com.orhanobut.logger.Logger.d("applyPromoCode $mainObject")
        AppUtils.showMessage(fragment.activity!!, mainObject.optString("message").toString(), 2, false)
        fragment.requireView().findViewById<View>(R.id.lnrApplyPromoCode).visibility = View.GONE
        fragment.requireView().findViewById<View>(R.id.tvEnterPromoCode).visibility = View.GONE
        // Below, the entered code is copied into tvAppliedPromoCode before the field is cleared;
        // swapping those two steps would show an empty code.
        fragment.requireView().findViewById<View>(R.id.lnrAppliedPromoCode).visibility = View.VISIBLE
        (fragment.requireView().findViewById<View>(R.id.tvAppliedPromoCode) as TextView).text = (fragment.requireView().findViewById<View>(R.id.edtPromoCode) as EditText).text.toString()
        (fragment.requireView().findViewById<View>(R.id.edtPromoCode) as EditText).setText("")
        fragment.requireView().findViewById<View>(R.id.tvPrice).visibility = View.VISIBLE

        fragment.couponApplied = (true)
        // The final price reads the rupees string followed by discount_amount; if that key is
        // missing, the label shows just the rupees string.
        fragment.displayPrice = mainObject.optString("discount_amount").toString()
        (fragment.requireView().findViewById<View>(R.id.tvFinalPrice) as TextView).text = (fragment.getString(com.norvirex.fcl.R.string.rupees) + fragment.displayPrice)
        fragment.discountId = (mainObject.optInt("coupon_master_id"))
        fragment.selectedPaymentId = (mainObject.optInt("user_coupon_mapping_id"))
        // Paytm is enabled only when is_paytm is exactly 1, while Razorpay is enabled on every
        // successful apply.
        fragment.paytmEnabled = mainObject.optInt("is_paytm") == 1
        fragment.razorpayEnabled = (true)
        fragment.promoCode = (mainObject.optString("invalid_payment_message"))
        (fragment.requireView().findViewById<View>(R.id.cbIsSubscription) as CheckBox).isChecked = false
        fragment.requireView().findViewById<View>(R.id.cbIsSubscription).visibility = View.GONE

        (fragment.requireView().findViewById<View>(R.id.tvFinalPrice) as TextView).setTextColor(ContextCompat.getColor(
            fragment.activity!!, com.norvirex.fcl.R.color.win_team))
        AppUtils.dismissDialog(fragment.progressDialog)
    }

}
