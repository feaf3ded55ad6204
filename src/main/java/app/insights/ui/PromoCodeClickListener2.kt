/*
 * Switches the promo code section from its got-a-code row to the entry form. It hides one layout
 * and shows the apply layout and its prompt.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R

internal class PromoCodeClickListener2(private val fragment: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireView().findViewById<View>(R.id.lnrGotPromoCode).visibility = View.GONE
        fragment.requireView().findViewById<View>(R.id.lnrApplyPromoCode).visibility = View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.tvEnterPromoCode).visibility = View.VISIBLE
    }
}
