package app.insights.ui

import android.view.View

import com.norvirex.norvirex.insights.InsightPaymentActivity
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class PaymentTypeClickListener(private val activity: InsightPaymentActivity) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // paymentTypesAdapter must be set before the first tap, or the !! throws.
        activity.paymentTypesAdapter!!.onPaymentTypeClick(position)
    }
}
