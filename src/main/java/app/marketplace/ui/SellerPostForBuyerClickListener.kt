/*
 * Opens the detail screen for a post tapped in a seller's post list on the seller profile screen
 * for buyers. The tapped item is read by position from the activity's post adapter. Its
 * marketPlaceId is passed as the market_place_id extra to MarketPlacePostDetailActivity, and the
 * screen change is animated.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt
import com.norvirex.norvirex.marketplace.model.Post
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class SellerPostForBuyerClickListener(private val activity: SellerProfileForBuyerActivityKt) :
    OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from getMyPostAdapter rather than the adapter argument, so the click
        // position must index that adapter's data.
        val list = SellerProfileForBuyerActivityKt.getMyPostAdapter(activity)!!.getData()
        val postss: Post? = list.get(position) as Post?
        val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
        // A null item puts a null extra.
        intent.putExtra("market_place_id", postss?.marketPlaceId)
        activity.startActivity(intent)
        AppUtils.animateActivityChange(activity, true)
    }


}
