/*
 * Binds posts to grid cells with an image, a title and an age. It compares viewType
 * case-insensitively to decide which status overlay and menu icon are shown. For "SELLER", draft
 * or inactive posts get an orange draft overlay and unavailable posts get a sold overlay. "BUYER"
 * shows only the sold overlay and hides the menu, and "SAVED_POST" hides the overlay and shows the
 * menu.
 */
package app.marketplace.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.marketplace.model.Post
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PostAdapter(layoutResId: Int, data: ArrayList<Post>, var viewType: String) :
    BaseQuickAdapter<Post, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Post) {

        // A null media falls back to the placeholder drawable; otherwise the image loads into the
        // squared view with the "marketplace/" path argument.
        if (item.media == null)
            helper.setImageResource(R.id.imgSellerIcon, R.drawable.ic_placeholder_player)
        else
            AppUtils.loadImage(
                mContext,
                item.media,
                helper.getView<View>(R.id.imgSellerIcon) as SquaredImageView,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "marketplace/"
            )

        // A null or blank title, such as "  ", shows the draft label instead.
        if (item.title.isNullOrBlank()) {
            helper.setText(R.id.tvPostTitle, mContext.getString(R.string.draft_title))
        } else {
            helper.setText(R.id.tvPostTitle, item.title)
        }
        helper.setText(R.id.tvAgo, item.ago)
        helper.addOnClickListener(*intArrayOf(R.id.imgMenu))
        // setGone(id, true) makes a view visible in this library. Any other viewType leaves the
        // overlay and menu as they were last bound on this recycled holder.
        if (viewType.equals("SELLER", true)) {
            // This check comes first, so a post that is both a draft and unavailable shows the
            // draft overlay, not the sold one.
            if (item.isDraft() == 1 || item.isActive() == 0) {
                helper.setGone(R.id.frmOverlay, true)
                helper.setGone(R.id.tvPostSold, true)
                helper.setText(R.id.tvPostSold, mContext.getString(R.string.draft_title))
                helper.setBackgroundColor(
                    R.id.frmOverlay,
                    ContextCompat.getColor(mContext, R.color.orange_50_opacity)
                )
            } else {
                if (item.isAvailable() == 0) {
                    helper.setGone(R.id.frmOverlay, true)
                    helper.setGone(R.id.tvPostSold, true)
                    helper.setText(R.id.tvPostSold, mContext.getString(R.string.sold))
                    helper.setBackgroundColor(
                        R.id.frmOverlay,
                        ContextCompat.getColor(mContext, R.color.color_cc14212A)
                    )
                } else {
                    helper.setGone(R.id.frmOverlay, false)
                    helper.setGone(R.id.tvPostSold, false)
                }
            }
        } else if (viewType.equals("BUYER", true)) {
            if (item.isAvailable() == 0) {
                helper.setGone(R.id.frmOverlay, true)
                helper.setGone(R.id.tvPostSold, true)
                helper.setText(R.id.tvPostSold, mContext.getString(R.string.sold))
                helper.setBackgroundColor(
                    R.id.frmOverlay,
                    ContextCompat.getColor(mContext, R.color.color_cc14212A)
                )
            } else {
                helper.setGone(R.id.frmOverlay, false)
                helper.setGone(R.id.tvPostSold, false)

            }
            // Seller rows never set the menu's visibility in this method; only buyer and
            // saved-post rows do.
            helper.setGone(R.id.imgMenu, false)
        } else if (viewType.equals("SAVED_POST", true)) {
            helper.setGone(R.id.frmOverlay, false)
            helper.setGone(R.id.tvPostSold, false)
            helper.setGone(R.id.imgMenu, true)
        }
    }
}
