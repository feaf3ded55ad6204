/*
 * Validates the payment choice in the promo-code dialog and then forwards it to the hosting
 * activity. A missing choice shows an error message. Some coupon and provider combinations show
 * the promo code message instead. Valid choices dismiss the dialog and dispatch by activity type.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CheckBox
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.norvirex.insights.GoProActivityKt

class PaymentSelectClickListener(private val fragment: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // An index of 0 or less counts as no method selected.
        if (fragment.selectedPlanIndex > 0) {
            // For example, index 2 with couponApplied true and razorpayEnabled false shows
            // promoCode and keeps the dialog open. Index 1 checks paytmEnabled the same way.
            if ((fragment.selectedPlanIndex == 1 && fragment.couponApplied && !fragment.paytmEnabled) ||
                    (fragment.selectedPlanIndex == 2 && fragment.couponApplied && !fragment.razorpayEnabled))
                AppUtils.showMessage(fragment.activity, fragment.promoCode, 1, true)
            else {
                fragment.dialog!!.dismiss()
                // The dialog is already dismissed here. GoProActivityKt receives the plan, price,
                // discount, payment id and subscription checkbox state. GoMatchInsightActivityKt
                // receives only the index. Any other activity gets nothing.
                if (fragment.activity is GoProActivityKt)
                    (fragment.activity as GoProActivityKt).onPaymentSelect(fragment.selectedPlanIndex,
                            fragment.planId!!,
                            fragment.displayPrice,
                            fragment.discountId,
                            fragment.selectedPaymentId,
                            fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).isChecked)
                else if (fragment.activity is GoMatchInsightActivityKt)
                    (fragment.activity as GoMatchInsightActivityKt).onPaymentSelect(fragment.selectedPlanIndex)
            }

        } else
            AppUtils.showMessage(fragment.activity, fragment.getString(com.norvirex.fcl.R.string.error_select_payment_method), 1, true)

    }
}
