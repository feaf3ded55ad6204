/*
 * Acts on the popup menu item chosen for one post on the seller profile. Edit and resume reopen
 * the category flow in edit mode. Share builds a link, then records the title and a share event.
 * Copy and delete pass the post on to the activity, and unsave requires a logged-in user.
 */
package app.marketplace.ui

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R

class PostMenuItemClickListener(private val activity: SellerProfileActivityKt, private val post: Post, private val position: Int, private val view: View) : androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit, R.id.action_resume -> {
                val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
                intent.putExtra("market_place_id", post.marketPlaceId)
                intent.putExtra("is_tournament_edit", true)
                activity.startActivityForResult(intent, activity.getEditRequestCode())
                AppUtils.overrideTransition(activity, true)
            }
            R.id.action_share -> {
                // The link is built from the id and the URL-encoded title.
                activity.sharePost(("https://app.example/" + "market-place/" + post.marketPlaceId + "/" + Uri.encode(post.title)))
                activity.saveTitle(post.title)
                activity.trackShare()
            }
            R.id.action_copy -> {
                // A null id is sent as -1.
                activity.copyPostById(post.marketPlaceId ?: -1)
            }
            R.id.action_delete -> {
                activity.confirmDelete(post, position)
            }
            R.id.action_unsave_post -> {
                // Logged-out users see a login prompt instead of the unbookmark call.
                if (NorviRex.getInstance().isLoggedOut)
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true)
                else
                    activity.unbookmarkPost(post, position, view)
            }
        }
        // Returning true consumes the click even for item ids not listed above.
        return true
    }
}
