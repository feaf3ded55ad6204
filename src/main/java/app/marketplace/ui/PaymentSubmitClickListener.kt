/*
 * Submits the payment chosen in the promo code dialog. With a method picked, it closes the dialog
 * and hands the position, plan id, plan price and coupon ids to the plan-choosing activity.
 * Otherwise it shows an error toast.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.fcl.R

class PaymentSubmitClickListener(private val fragment: PromoCodeDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Position 0 means no method has been chosen yet.
        if (fragment.position > 0) {
            (fragment.dialog ?: throw NullPointerException()).dismiss()
            val activity = fragment.activity
            // If the host is any other activity, the dialog still closes but nothing is submitted.
            if (activity is ActivityChooseMarketPlacePlan) {
                activity.onPaymentSelect(
                    fragment.position,
                    fragment.selectedPlan?.planId ?: throw NullPointerException(),
                    fragment.selectedPlan?.planPrice.toString(),
                    fragment.couponMasterId,
                    fragment.userCouponMappingId
                )
            }
        } else {
            AppUtils.showToast(fragment.activity, fragment.getString(R.string.error_select_payment_method), 1, true)
        }
    }

}
