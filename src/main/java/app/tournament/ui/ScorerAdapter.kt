/*
 * Binds ScorerModelKt rows into CardViews: name, pro tag, profile photo, the delete button and,
 * optionally, the selection look. Which rows show delete depends on the owner and current user ids
 * given through the two setters before binding. The selected styling reads each model's isSelected
 * flag.
 */
package app.tournament.ui

import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import androidx.core.content.ContextCompat
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.ScorerModelKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ScorerAdapter(layoutResId: Int, items: List<ScorerModelKt>, mContext: Activity, internal var selectionEnabled: Boolean) : BaseQuickAdapter<ScorerModelKt, BaseViewHolder>(layoutResId, items) {

    /**
     * Both ids start empty, so until the setters run they compare equal and convert takes the
     * owner branch.
     */
    private var currentUserId = ""
    private var ownerUserId = ""
    var selectedPlayers = ArrayList<ScorerModelKt>()

    fun setOwnerUserId(ownerUserId: String) {
        this.ownerUserId = ownerUserId
    }

    private fun showUnselected(holder: BaseViewHolder) {
        (holder.itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background))

        holder.getView<View>(R.id.imgSelected).visibility = View.GONE
        holder.getView<View>(R.id.cvSelectedBackground).visibility = View.GONE
        (holder.itemView as CardView).cardElevation = 4f
    }

    private fun showSelected(holder: BaseViewHolder) {
        (holder.itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))

        holder.getView<View>(R.id.imgSelected).visibility = View.VISIBLE
        holder.getView<View>(R.id.cvSelectedBackground).visibility = View.VISIBLE
        (holder.itemView as CardView).cardElevation = 10f
    }

    fun setCurrentUserId(currentUserId: String) {
        this.currentUserId = currentUserId
    }

    override fun convert(helper: BaseViewHolder?, item: ScorerModelKt?) {
        helper!!.setText(R.id.tvTeamName, item!!.name)
        helper.setGone(R.id.ivProTag, item.isPlayerPro == 1)

        // A blank photo URL falls back to a bundled drawable instead of a network load.
        if (!item.profilePhoto.isBlank()) {
            AppUtils.loadImageFromUrl(mContext, item.profilePhoto, helper.getView<View>(R.id.imgTeamLogo) as SquaredImageView, true, true, -1, false, null, "m", "user_profile/")
        } else {
            helper.setImageResource(R.id.imgTeamLogo, R.drawable.about)
        }

        // Taps on btnDelete go to the adapter's child click listener, not the item click.
        helper.addOnClickListener(*intArrayOf(R.id.btnDelete))

        // btnDelete gets true only when the owner is viewing another user's row. For example, with
        // owner and current user both "12", row 15 gets true and row 12 gets false; a non-owner
        // passes false for every row.
        if (ownerUserId == currentUserId) {
            if (currentUserId == item.userId.toString())
                helper.setGone(R.id.btnDelete, false)
            else
                helper.setGone(R.id.btnDelete, true)
        } else {
            helper.setGone(R.id.btnDelete, false)
        }

        // Styling is applied only when selectionEnabled, and the flag is read from getData() at
        // the holder's adapterPosition rather than from item.
        if (selectionEnabled) {
            if (getData()[helper.adapterPosition].isSelected) {
                showSelected(helper)
            } else {
                showUnselected(helper)
            }
        }
    }
}
