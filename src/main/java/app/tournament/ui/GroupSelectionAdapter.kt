/*
 * Shows groups as selectable cards in one of three modes chosen by the constructor flags.
 * multiSelection takes precedence over singleSelection, and when neither is set the tick icon
 * becomes a clickable delete button. toggleRound updates the selection state and rebinds all rows,
 * and convert then paints each card from that state.
 */
package app.tournament.ui

import android.app.Activity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GroupSelectionAdapter(layoutResId: Int,data: MutableList<GroupsModelKt>,mContext: Activity,var singleSelection:Boolean,var multiSelection:Boolean
) : BaseQuickAdapter<GroupsModelKt, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0, so in single mode the first card shows as selected before any toggle. The >= 0
     * branch in convert only differs for negative values.
     */
    private var selectedPosition: Int = 0
    /**
     * Groups added or removed by toggleRound, in toggle order. It matches the isSelected flags
     * only while every change goes through toggleRound.
     */
    var selectedRounds = ArrayList<GroupsModelKt>()
    /**
     * Pairs with highlightCard's green background and elevation 10. One of the two runs on each
     * bind in the selection modes, so recycled views never keep another row's look.
     */
    fun resetCard(holder: BaseViewHolder) {
        val cardView = holder.getView(R.id.card_view) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        cardView.cardElevation = 4f
    }

    fun highlightCard(holder: BaseViewHolder) {
        val cardView = holder.getView(R.id.card_view) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
        cardView.cardElevation = 10f
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    override fun convert(holder: BaseViewHolder, item: GroupsModelKt) {
        holder.setText(R.id.tvName,item.groupName)

        if (multiSelection){
            // Reads the flag from the data list by holder position rather than from item.
            if (getData()[holder.adapterPosition].isSelected) {
                highlightCard(holder)
                holder.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
            } else {
                resetCard(holder)
                holder.setImageResource(R.id.ivTick, R.drawable.player_selection)
            }
        } else if (singleSelection){
            // For example, with selectedPosition 3, row 3 gets the active tick and a green card,
            // and every other row gets the plain tick.
            if (selectedPosition >= 0) {
                if (selectedPosition == holder.adapterPosition) {
                    highlightCard(holder)
                    holder.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
                } else {
                    resetCard(holder)
                    holder.setImageResource(R.id.ivTick, R.drawable.player_selection)
                }
            } else {
                resetCard(holder)
                holder.setImageResource(R.id.ivTick, R.drawable.player_selection)
            }
        } else {
            // With neither mode set, the tick view shows the delete drawable and its clicks go to
            // the owner's item-child click listener. The card colour is not touched here.
            holder.setImageResource(R.id.ivTick, R.drawable.delete)
            holder.addOnClickListener(*intArrayOf(R.id.ivTick))
        }



    }


    /**
     * Flips the item's flag and mirrors it in selectedRounds. Selecting adds round, and
     * deselecting removes it by list equality, so toggling position 2 twice leaves both as they
     * were. It also stores position for single mode and then rebinds all rows. round is expected
     * to be the item at position, and nothing checks this.
     */
    fun toggleRound(position: Int,round: GroupsModelKt) {
        selectedPosition = position
        if (getData()[position].isSelected) {
            getData()[position].isSelected = false
            selectedRounds.remove(round)
        } else {
            getData()[position].isSelected = true
            selectedRounds.add(round)

        }
        notifyDataSetChanged()
    }
}
