/*
 * Binds a list of RatingReviewModel items that mixes two row kinds, chosen per item by isReview.
 * Review rows show the author, date, star rating, photo and an optional reply. Summary rows show a
 * count and an animated progress bar. The reply controls depend on the current session: they
 * appear only when a user is logged in and their id equals reviewerUserId, a field callers set
 * after construction that defaults to 0.
 */
package app.booking.ui

import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import com.norvirex.android.progressbar.TextRoundCornerProgressBar
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.RatingReviewModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class RatingReviewAdapter(layoutResId: Int, ratingList: ArrayList<RatingReviewModel>) :
    BaseQuickAdapter<RatingReviewModel, BaseViewHolder>(layoutResId, ratingList) {

    /**
     * Scale for the summary bars: each bar's progress is its ratingCount out of this value, so 25
     * of 100 fills a quarter.
     */
    var maxRating = 100f
    var reviewerUserId: Int? = 0

    override fun convert(holder: BaseViewHolder, item: RatingReviewModel) {
        if (item.isReview!!) {
            holder.setText(R.id.tvName, item.playerName)
            holder.setText(R.id.tvDate, item.createdDate)
            holder.setText(R.id.tvComment, item.comment)
            (holder.getView(R.id.ratingBar) as AppCompatRatingBar).apply {
                // numStars equals the rating, so the bar draws exactly that many stars, all
                // filled; a rating of 3 shows three full stars.
                numStars = item.rating!!
                rating = item.rating!!.toFloat()
            }

            if (item.profilePhoto == null) {
                holder.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(
                    mContext,
                    item.profilePhoto,
                    holder.getView(R.id.imgPlayer) as ImageView,
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "m",
                    "user_profile/"
                )
            }

            // Reply actions are only shown to the logged-in owner of the reviewed profile
            holder.setGone(
                R.id.tvReply,
                !(NorviRex.getInstance().isLoggedOut) && NorviRex.getInstance().currentUser.userId == reviewerUserId
            )

            // These child views report taps through the adapter's item child click listener rather
            // than handling them here.
            holder.addOnClickListener(
                R.id.tvReply
            )

            holder.addOnClickListener(
                R.id.ivReplyEdit
            )

            holder.addOnClickListener(
                R.id.ivReplyDelete
            )

            // An existing reply shows its block and date and hides tvReply, so a second reply
            // cannot be started from this row. Edit and delete follow the same owner check.
            if (item.replyComment != null && item.replyComment?.ratingId != null) {
                holder.setGone(R.id.rtlReply, true)
                holder.setGone(R.id.tvReplyDate, true)
                holder.setGone(R.id.tvReply, false)
                holder.setGone(
                    R.id.ivReplyEdit,
                    !(NorviRex.getInstance().isLoggedOut) && NorviRex.getInstance().currentUser.userId == reviewerUserId
                )
                holder.setGone(
                    R.id.ivReplyDelete,
                    !(NorviRex.getInstance().isLoggedOut) && NorviRex.getInstance().currentUser.userId == reviewerUserId
                )

                holder.setText(R.id.tvReplyName, item.replyComment?.playerName)
                holder.setText(R.id.tvReplyDate, item.replyComment?.createdDate)
                holder.setText(R.id.tvReplyComment, item.replyComment?.comment)
            } else {
                holder.setGone(R.id.rtlReply, false)
                holder.setGone(R.id.tvReplyDate, false)
            }
        } else {
            holder.setText(R.id.tvRating, item.rating.toString())
            // ratingCount is truncated for display, so 12.7 shows as 12, while the bar below uses
            // the unrounded value.
            holder.setText(R.id.tvRatingCount, item.ratingCount!!.toInt().toString())

            (holder.getView(R.id.progressRating) as TextRoundCornerProgressBar).apply {
                // item.color must parse as an Android color string, otherwise Color.parseColor
                // throws.
                setProgressColor(Color.parseColor(item.color))
                setProgressBackgroundColor(ContextCompat.getColor(mContext, R.color.light_divider))
                max = maxRating
                progress = item.ratingCount!!
                animateProgress(0f, progress)
            }
        }
    }
}
