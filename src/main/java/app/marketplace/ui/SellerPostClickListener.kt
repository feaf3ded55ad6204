/*
 * Handles taps on the seller profile's post list. Tapping a post opens its detail screen for a
 * result under editRequestCode, and tapping its imgMenu child shows the post menu. Both read the
 * Post from the activity's postAdapter by position, not from the adapter passed in.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class SellerPostClickListener(private val activity: SellerProfileActivityKt) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val post = activity.postAdapter!!.getData()[position] as Post?

        val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
        // Because the post is read as nullable, marketPlaceId goes into the extra as its own type
        // and may be null.
        intent.putExtra("market_place_id", post?.marketPlaceId)
        activity.startActivityForResult(intent, activity.editRequestCode)
        AppUtils.applyActivityTransition(activity, true)
    }

    /**
     * Handles clicks on the child views of a post item.
     *
     * @param adapter  the adapter
     * @param position The position of the view in the adapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The superclass handler runs first; taps on any child view other than imgMenu are
        // ignored.
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.imgMenu -> {
                val post = activity.postAdapter!!.getData()[position] as Post
                activity.showPostMenu(view, post, position, false)
            }
        }
    }
}
