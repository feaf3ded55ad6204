/*
 * Dismisses the promo code dialog on click, and reports a payment cancel only when the host
 * activity is a GoProActivityKt.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class PaymentCancelClickListener(private val fragment: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dialog!!.dismiss()
        if (fragment.activity is GoProActivityKt) {
            (fragment.activity as GoProActivityKt).onPaymentCancel()
        }
    }
}
