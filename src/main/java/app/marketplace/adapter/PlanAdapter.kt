/*
 * Binds subscription plans to cards in a list that tracks one position as selected. convert fills
 * the text fields and then picks the selected or unselected style by comparing selectedPosition
 * with the row when isSelectable is true. It also shows either a free-post counter or the price
 * block, depending on planId. selectPosition changes the tracked index, flips that item's
 * isSelected flag and redraws every row, so the highlight moves on the next bind.
 */
package app.marketplace.adapter

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PlanAdapter(layoutResId: Int, data: ArrayList<MarketPlacePlan>, val isSelectable: Boolean) :
    BaseQuickAdapter<MarketPlacePlan, BaseViewHolder>(layoutResId, data) {
    /**
     * Starts at 0, so the first row is highlighted before any selection call.
     */
    private var selectedPosition = 0


    fun applyUnselectedStyle(helper: BaseViewHolder) {
        val cardView = helper.getView<View>(R.id.cardView) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.black))
        helper.setTextColor(R.id.tvDescription, ContextCompat.getColor(mContext, R.color.black))
        helper.setImageResource(R.id.ivTick, R.drawable.ic_round_tick_unselected)
    }


    fun applySelectedStyle(helper: BaseViewHolder) {
        val cardView = helper.getView<View>(R.id.cardView) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_bold_text))
        helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.white))
        helper.setTextColor(R.id.tvDescription, ContextCompat.getColor(mContext, R.color.white))
        helper.setImageResource(R.id.ivTick, R.drawable.ic_round_tick_selected)
    }


    /**
     * aPosition must be an index in getData(), and a plan whose isSelected is null throws on the
     * force-unwrap. Each call toggles the flag, so selecting the same position twice leaves it
     * false. The highlight stays anyway, because styling reads selectedPosition rather than
     * isSelected.
     */
    fun selectPosition(aPosition: Int) {
        selectedPosition = aPosition
        getData()[selectedPosition].isSelected = !getData()[selectedPosition].isSelected!!
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun convert(helper: BaseViewHolder, item: MarketPlacePlan) {

        helper.setText(R.id.tvTitle, item.planHeader)
        helper.setText(R.id.tvPrice, mContext.getString(R.string.rupees) + " " + item.planPrice)
        helper.setText(R.id.tvDescription, item.planDesc)
        helper.setText(R.id.tvPeriod, "/" + item.planType)
        if (isSelectable) {
            // In this library, setGone(id, true) makes the view visible, so the tick shows only in
            // selectable mode.
            helper.setGone(R.id.ivTick, true)
            if (selectedPosition == helper.adapterPosition)
                applySelectedStyle(helper)
            else
                applyUnselectedStyle(helper)
        } else {
            applyUnselectedStyle(helper)
            helper.setGone(R.id.ivTick, false)
        }

        // planId 0 shows the free-post counter and hides the price block; any other id does the
        // reverse. For example, postCount 3 fills the free-post string with "3".
        if (item.planId == 0) {
            helper.setText(
                R.id.tvPostLeft,
                mContext.getString(R.string.free_post_left, "" + item.postCount)
            )
            helper.setGone(R.id.tvPostLeft, true)
            helper.setGone(R.id.lnrPrice, false)
        } else {
            helper.setGone(R.id.tvPostLeft, false)
            helper.setGone(R.id.lnrPrice, true)
        }

        helper.setText(R.id.tvNote, item.note)
        // The note row is shown only when the note has text.
        helper.setGone(R.id.tvNote, !item.note.isNullOrEmpty())
        // The clock icon is set on every bind, even when the counter is hidden.
        val tvpostLeft = helper.getView<TextView>(R.id.tvPostLeft)
        tvpostLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppUtils.getDrawable(
                R.drawable.ic_clock,
                mContext
            ), null, null, null
        )
    }
}
