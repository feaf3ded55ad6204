/*
 * Binds gallery items into card views and loads each item's image. Once a position has been
 * chosen, the chosen card turns green, rises higher and shows its selection views, while the other
 * cards get the plain background. toggleSelected flips the item's own isSelected flag, records the
 * position and redraws every row. convert then picks the selected or unselected look from
 * selectedPos alone.
 */
package app.tournament.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.GalleryModelKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GalleryAdapter(
    layoutResId: Int,
    data: MutableList<GalleryModelKt>,
    mContext: Activity,
    var multiSelect: Boolean
) : BaseQuickAdapter<GalleryModelKt, BaseViewHolder>(layoutResId, data) {

    var selections = arrayListOf<Boolean>()
    var label = ""
    var selectedPos = -1

    fun bindUnselected(holder: BaseViewHolder) {
        (holder.itemView as CardView).setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.raw_background
            )
        )
        holder.getView<View>(R.id.imgSelected).visibility = View.GONE
        holder.getView<View>(R.id.cvSelectedBackground).visibility = View.GONE

        (holder.itemView as CardView).cardElevation = 4.0f

    }

    fun bindSelected(holder: BaseViewHolder) {
        (holder.itemView as CardView).setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.green_background_color
            )
        )
        holder.getView<View>(R.id.imgSelected).visibility =
            View.VISIBLE
        holder.getView<View>(R.id.cvSelectedBackground).visibility =
            View.VISIBLE
        (holder.itemView as CardView).cardElevation = 10.0f
    }

    override fun convert(holder: BaseViewHolder?, item: GalleryModelKt?) {
        // While selectedPos is still -1, no selection styling is applied, so rows keep whatever
        // look the layout or a recycled holder already has.
        if (selectedPos >= 0) {
            if (selectedPos == holder!!.layoutPosition) {
                bindSelected(holder)
            } else {
                bindUnselected(holder)
            }
        }
        AppUtils.loadImage(
            mContext,
            item!!.url,
            holder!!.getView<ImageView>(com.norvirex.fcl.R.id.image),
            true,
            true,
            -1,
            false,
            null,
            "",
            "default/"
        )
    }

    /**
     * Only selectedPos decides the highlight: tapping item 2 and then item 5 highlights only row
     * 5, even though both items keep isSelected set to true.
     */
    fun toggleSelected(position: Int, item: GalleryModelKt) {
        if (getData()[position].isSelected) {
            getData()[position].isSelected = false
        } else {
            getData()[position].isSelected = true
        }

        selectedPos = position
        // A full redraw is needed because the row that was highlighted before must also be rebound
        // to its unselected look.
        notifyDataSetChanged()

    }
}
