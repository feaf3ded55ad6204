/*
 * Handles taps on a contact-type row's radio button or label by telling the activity's adapter to
 * select that row's position. Plain row taps do nothing.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ContactTypeClickListener(private val activity: ActivityBuyersContactKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // view is force-unwrapped, so a child click without a view throws.
        when (view!!.id) {
            R.id.radioContactType, R.id.tvContactType ->
                activity.contactTypeAdapter!!.selectContactType(position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
}
