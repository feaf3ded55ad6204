/*
 * Passes the tapped position straight to the activity's payment types adapter, ignoring the
 * reporting adapter and view; throws if paymentTypesAdapter is null.
 */
package app.insights.ui

import android.view.View

import com.norvirex.norvirex.insights.InsightPaymentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PaymentTypeClickListener(private val activity: InsightPaymentActivity) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.paymentTypesAdapter!!.onPaymentTypeClick(position)
    }
}
