/*
 * Marks the cardRazorpay view as the selected payment option in the promo code dialog: cardPaytm
 * turns gray_light, cardRazorpay turns green_color, and position 2 is stored on the fragment.
 */
package app.marketplace.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.R

class PaymentOptionClickListener(private val fragment: PromoCodeDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // fragment.activity!! throws if the fragment is no longer attached when the click arrives.
        fragment.requireView().findViewById<CardView>(R.id.cardPaytm).setCardBackgroundColor(
            ContextCompat.getColor(
                fragment.activity!!,
                com.norvirex.fcl.R.color.gray_light
            )
        )
        fragment.requireView().findViewById<CardView>(R.id.cardRazorpay).setCardBackgroundColor(
            ContextCompat.getColor(
                fragment.activity!!,
                com.norvirex.fcl.R.color.green_color
            )
        )
        PromoCodeDialogFragment.setPosition(fragment, 2)
    }

}
