/*
 * Selects the subscription plan on the promo-code screen. It checks and shows the subscription
 * box, greys the Paytm card, colours the Razorpay card green and sets selectedPlanIndex to 2. If a
 * coupon is applied, what follows depends on razorpayEnabled.
 */
package app.insights.ui

import android.view.View
import android.widget.CheckBox
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class SubscriptionClickListener(val fragment: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).isChecked = true
        fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).visibility = View.VISIBLE
        fragment.requireView().findViewById<CardView>(R.id.cardPaytm).setCardBackgroundColor(ContextCompat.getColor(fragment.activity!!, com.norvirex.fcl.R.color.gray_light))
        fragment.requireView().findViewById<CardView>(R.id.cardRazorpay).setCardBackgroundColor(ContextCompat.getColor(fragment.activity!!, com.norvirex.fcl.R.color.green_color))
        fragment.selectedPlanIndex = 2
        // A coupon with Razorpay disabled is dropped by clicking the remove view in code, and a
        // non-empty promoCode is then shown as a toast.
        if (fragment.couponApplied && !fragment.razorpayEnabled) {
            fragment.requireView().findViewById<TextView>(R.id.tvRemove).callOnClick()
            if (!AppUtils.isEmptyString(fragment.promoCode))
                AppUtils.showToast(fragment.activity, fragment.promoCode, 1, true)
        } else if (fragment.couponApplied) {
            fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).isChecked = false
            fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).visibility = View.GONE
        }
    }
}
