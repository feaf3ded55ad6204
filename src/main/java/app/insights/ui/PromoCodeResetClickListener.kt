/*
 * Undoes an applied promo code on a PromoCodeFragment. It switches the views back to the code
 * entry layout, restores the base price with the normal text colour, and hides the separate price
 * label. It then resets the discount, payment and coupon state and re-checks and shows the
 * subscription checkbox.
 */
package app.insights.ui

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.R

class PromoCodeResetClickListener(private val fragment: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrGotPromoCode).visibility = View.VISIBLE
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrAppliedPromoCode).visibility = View.GONE
        fragment.displayPrice = fragment.price
        // The shown text is the rupees string concatenated directly with the restored price.
        fragment.requireView().findViewById<TextView>(R.id.tvFinalPrice).text = fragment.getString(com.norvirex.fcl.R.string.rupees) + fragment.displayPrice
        fragment.requireView().findViewById<TextView>(R.id.tvFinalPrice).setTextColor(ContextCompat.getColor(fragment.activity!!, com.norvirex.fcl.R.color.dark_gray))
        fragment.requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.GONE
        // The value -1 is written to both the discount id and the selected payment id, and
        // couponApplied is cleared alongside them.
        fragment.discountId = -1
        fragment.selectedPaymentId = -1
        fragment.couponApplied = false
        fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).isChecked = true
        fragment.requireView().findViewById<CheckBox>(R.id.cbIsSubscription).visibility = View.VISIBLE
    }
}
