/*
 * Handles choosing the cardPaytm option in PromoCodeFragment. It sets selectedPlanIndex to 1,
 * colours cardPaytm green and cardRazorpay light gray, unchecks and hides the cbIsSubscription
 * box, and sets the positive button text from dialogInfo. When a coupon is applied while
 * paytmEnabled is false, it also triggers the tvRemove view's click handler and may show the promo
 * code as a toast.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.android.view.CheckBox
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class SubscriptionOptionClick(val owner: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Other code in the fragment reads index 1 as this option being the chosen plan.
        owner.selectedPlanIndex = 1
        (owner.requireView().findViewById<View>(R.id.cardPaytm) as CardView)
            .setCardBackgroundColor(ContextCompat.getColor(owner.activity!!, com.norvirex.fcl.R.color.green_color))
        (owner.requireView().findViewById<View>(R.id.cardRazorpay) as CardView).setCardBackgroundColor(
            ContextCompat.getColor(
                owner.activity!!, com.norvirex.fcl.R.color.gray_light
            )
        )
        (owner.requireView().findViewById<View>(R.id.cbIsSubscription) as CheckBox).isChecked = false
        (owner.requireView().findViewById<View>(R.id.cbIsSubscription) as CheckBox)
            .visibility = View.GONE

        (owner.requireView().findViewById<View>(R.id.btnPositive) as Button).text = owner.dialogInfo.positiveButton
        // callOnClick runs tvRemove's own listener, so the removal follows that listener's path;
        // if no listener is set, nothing happens.
        if (owner.couponApplied && !owner.paytmEnabled) {
            (owner.requireView().findViewById<View>(R.id.tvRemove) as TextView).callOnClick()
            // promoCode is shown as a toast only when isValidString accepts it.
            if (AppUtils.isValidString(owner. promoCode)) {
                AppUtils.showToast(
                    owner. activity,
                    owner. promoCode,
                    1, true
                )
            }

        }
    }
}
