/*
 * On a tap in the payment list, marks the tapped position as selected in the payment activity's
 * adapter, which must already be set when a tap arrives.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.insights.InsightPaymentActivity

class PaymentItemClickListener(val activity: InsightPaymentActivity) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val paymentAdapter = activity.paymentAdapter
        paymentAdapter!!.setSelectedPosition(position)
    }
}
