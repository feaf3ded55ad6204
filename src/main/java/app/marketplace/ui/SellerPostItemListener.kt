/*
 * Routes taps on the seller profile's post list. A tap on a row's imgMenu child opens the post
 * menu for that row. A tap on the row itself opens the post detail screen, or the category editor
 * when the post is a draft. Both screens are started for a result under postRequestCode, with
 * posts always looked up by position in the activity's postsAdapter.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A simple [OnItemClickListener] supporting item click features for post.
 *
 * @param sellerProfile [SellerProfileActivityKt] to make the instance of this listener.
 */
class SellerPostItemListener(private val sellerProfile: SellerProfileActivityKt) :
    OnItemClickListener() {

    public override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs first; only the imgMenu child is then handled, and taps on any
        // other child id do nothing here.
        super.onItemChildClick(adapter, view, position)

        when (view!!.id) {
            R.id.imgMenu -> {
                // The post is read from the activity's postsAdapter at the tapped position, not
                // from the adapter argument.
                val post = sellerProfile.postsAdapter!!.getData()[position] as Post
                sellerProfile.showPostMenu(view, post, position, true)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Cast to a nullable Post, so every later access uses safe calls.
        val post = sellerProfile.postsAdapter!!.getData()[position] as Post?

        if (post?.isDraft == null || post.isDraft != 1) {
            // A post whose isDraft is null or any value but 1 (for example 0) opens the detail
            // screen, keyed by market_place_id.
            val intent = Intent(sellerProfile, MarketPlacePostDetailActivity::class.java)
            intent.putExtra("market_place_id", post?.marketPlaceId)
            sellerProfile.startActivityForResult(intent, sellerProfile.postRequestCode)
            AppUtils.applyActivityTransition(sellerProfile, true)
        }
        else {
            // Drafts are reopened in the post editor instead of the detail screen
            val intentChooseCategory = Intent(sellerProfile, ActivityChooseCategoryKt::class.java)
            // A draft (isDraft == 1) reopens in the category chooser with its market_place_id and
            // is_tournament_edit set to true.
            intentChooseCategory.putExtra("market_place_id", post.marketPlaceId)
            intentChooseCategory.putExtra("is_tournament_edit", true)
            sellerProfile.startActivityForResult(intentChooseCategory, sellerProfile.postRequestCode)
            AppUtils.applyActivityTransition(sellerProfile, true)
        }
    }

}
