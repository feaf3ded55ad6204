/*
 * Removes an applied promo code in the dialog. The entry row shows again and the applied row
 * hides. The final price returns to the full amount in grey with the separate price label hidden.
 * The coupon ids reset to -1 and applied is cleared.
 */
package app.marketplace.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import androidx.core.content.ContextCompat

class PromoCodeClickListener3(private val fragment: PromoCodeDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.apply {
            requireView().findViewById<LinearLayout>(R.id.lnrGotPromoCode).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrAppliedPromoCode).visibility = View.GONE

            // Setting discountAmount to the undiscounted amount means later reads see no discount.
            discountAmount = amount
            requireView().findViewById<TextView>(R.id.tvFinalPrice).text =
                requireContext().getString(com.norvirex.fcl.R.string.rupees) + discountAmount
            requireView().findViewById<TextView>(R.id.tvFinalPrice).setTextColor(ContextCompat.getColor(activity!!, com.norvirex.fcl.R.color.dark_gray))
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.GONE

            couponMasterId = -1
            userCouponMappingId = -1
            applied = false
        }
    }
}
