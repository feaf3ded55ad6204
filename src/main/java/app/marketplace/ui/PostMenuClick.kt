/*
 * Handles the popup menu for one post in the post list, keeping its post, list position and anchor
 * view for the actions. Delete and copy confirm through the activity, edit and resume reopen the
 * category flow, share builds a link before requesting permission, and unsave needs a signed-in
 * user.
 */
package app.marketplace.ui

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R

class PostMenuClick(
        private val activity: ActivityPostListKt,
        private val post: Post,
        private val position: Int,
        private val anchorView: View
) : androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> activity.confirmDelete(post, position)

            R.id.action_copy -> {
                // A post with no id is passed as -1.
                activity.confirmCopyPost(post.marketPlaceId ?: -1)

            }
            R.id.action_edit, R.id.action_resume -> {
                val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
                // Edit and resume open the same screen with the post id and the tournament edit
                // flag, and the result returns under editRequestCode.
                intent.putExtra("market_place_id", post.marketPlaceId)
                intent.putExtra("is_tournament_edit", true)
                activity.startActivityForResult(intent, activity.editRequestCode)
                AppUtils.startActivityAnimation(activity, true)
            }

            R.id.action_share -> {
                // The title is appended as a single encoded path segment.
                activity.shareLink = "https://sportsapp.example/market-place/" + post.marketPlaceId + "/" + Uri.encode(post.title)
                activity.sharePostWithPermission()
            }

            R.id.action_unsave_post -> {
                if (NorviRex.getInstance().isLoggedOut)
                    AppUtils.showSnackBar(activity, activity.getString(R.string.please_login_msg), 3, true)
                else {
                    activity.unbookmarkPost(post, position, anchorView)
                }
            }
        }
        // Every item counts as handled, including ids not matched above.
        return true
    }
}
