/*
 * Switches the promo code dialog from its "got a promo code" row to the apply section. It hides
 * the first layout and shows the apply layout and its prompt text.
 */
package app.marketplace.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norvirex.norvirex.R

class PromoCodeClickListener(private val fragment: PromoCodeDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrGotPromoCode).visibility = View.GONE
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrApplyPromoCode).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.tvEnterPromoCode).visibility = View.VISIBLE
    }

}
