/*
 * Selects the first payment option in the promo code dialog by setting the fragment's position to
 * 1, colouring that option's card green and the other card grey.
 */
package app.marketplace.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.R

class PaymentMethodClickListener(private val fragment: PromoCodeDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The submit listener treats any position above 0 as a chosen method and passes this value
        // on.
        fragment.position = 1
        fragment.requireView().findViewById<CardView>(R.id.cardPaytm).setCardBackgroundColor(ContextCompat.getColor(fragment.activity ?: throw NullPointerException(), com.norvirex.fcl.R.color.green_color))
        fragment.requireView().findViewById<CardView>(R.id.cardRazorpay).setCardBackgroundColor(ContextCompat.getColor(fragment.activity ?: throw NullPointerException(), com.norvirex.fcl.R.color.gray_light))
    }

}
