/*
 * Routes taps on the post list. A tap on a row's menu icon opens the activity's post menu for that
 * post. A tap on the row itself opens a screen chosen by the activity's list type. Both read the
 * post from the adapter data at the given position, and each screen starts under the edit request
 * code with the app's transition.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class PostListClickListener(private val activity: ActivityPostListKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // view must be non-null; otherwise the !! throws, after the base handler has already run.
        when (view!!.id) {
            R.id.imgMenu -> {
                val post = activity.postAdapter?.getData()!![position] as Post
                activity.showPostMenu(view, post, position)
            }
        }
    }
    /**
     * In SELLER lists, a post with isDraft 1 reopens the category flow in edit mode, and any other
     * value, including a null post, opens the detail screen. BUYER and SAVED_POST lists always
     * open the detail screen, and any other list type does nothing.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val post = activity.postAdapter?.getData()!![position] as Post?
        if (activity.listType.equals("SELLER", ignoreCase = true)) {
            if (post?.isDraft != 1) {
                val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
                intent.putExtra("market_place_id", post?.marketPlaceId)
                activity.startActivityForResult(intent, activity.getEditRequestCode())
                AppUtils.overrideTransition(activity, true)
            } else {
                val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
                intent.putExtra("market_place_id", post?.marketPlaceId)
                intent.putExtra("is_tournament_edit", true)
                activity.startActivityForResult(intent, activity.getEditRequestCode())
                AppUtils.overrideTransition(activity, true)
            }
        } else if (activity.listType.equals("BUYER", ignoreCase = true) || activity.listType.equals("SAVED_POST", ignoreCase = true)) {
            val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
            intent.putExtra("market_place_id", post?.marketPlaceId)
            activity.startActivityForResult(intent, activity.getEditRequestCode())
            AppUtils.overrideTransition(activity, true)
        }
    }


}
