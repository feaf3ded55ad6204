/*
 * Binds FilterModel rows to cards whose background colour, elevation and tick image show whether a
 * row is picked, in one of two modes fixed at construction by multiSelect. In multi-select mode
 * each row's own isCheck flag decides its look. In single mode the row whose id equals selectedId
 * is highlighted and its position is recorded. toggleSelection flips isCheck, stores the tapped
 * position and id, then rebinds every row so convert redraws them all with the new state.
 */
package app.scorecard.listeners

import android.app.Activity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.FilterModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FilterAdapter(
    layoutResId: Int,
    data: List<FilterModel>,
    context: Activity,
    private val multiSelect: Boolean
) : BaseQuickAdapter<FilterModel, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the models switched on through toggleSelection: a model is added when its row is
     * flipped on and removed when flipped off.
     */
    private val selectedItems = ArrayList<FilterModel>()
    /**
     * Written both by toggleSelection and by convert in single mode whenever the highlighted row
     * is bound.
     */
    var selectedPosition = 0
    /**
     * Starts as "-1", so in single mode no row is highlighted until toggleSelection stores a real
     * id.
     */
    var selectedId: String = "-1"

    /**
     * Both style methods must run on every bind because holders are recycled; otherwise a reused
     * card would keep the previous row's green background and raised elevation of 10.
     */
    fun setUnselectedStyle(holder: BaseViewHolder) {
        val card = holder.getView(com.norvirex.fcl.R.id.card_view) as CardView
        card.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white))
        card.cardElevation = 4f
    }

    fun setSelectedStyle(holder: BaseViewHolder) {
        val card = holder.getView(com.norvirex.fcl.R.id.card_view) as CardView
        card.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.green_background_color))
        card.cardElevation = 10f
    }

    override fun convert(holder: BaseViewHolder?, model: FilterModel?) {
        holder!!.setText(com.norvirex.fcl.R.id.tvName, model!!.name)
        if (multiSelect) {
            // Reads the row by adapter position rather than using model; both refer to the same
            // item while positions are current.
            val item = getData()[holder.adapterPosition]
            if (item.isCheck) {
                setSelectedStyle(holder)
                holder.setImageResource(com.norvirex.fcl.R.id.ivTick, com.norvirex.fcl.R.drawable.player_selection_active)
            } else {
                setUnselectedStyle(holder)
                holder.setImageResource(com.norvirex.fcl.R.id.ivTick, com.norvirex.fcl.R.drawable.player_selection)
            }
        } else {
            // Example: with selectedId "7" and rows with ids "3" and "7", only the second row
            // turns green with the active tick, and selectedPosition becomes that row's position.
            if (selectedId.equals(model.id)) {
                selectedPosition = holder.adapterPosition
                setSelectedStyle(holder)
                holder.setImageResource(com.norvirex.fcl.R.id.ivTick, com.norvirex.fcl.R.drawable.player_selection_active)
            } else {
                setUnselectedStyle(holder)
                holder.setImageResource(com.norvirex.fcl.R.id.ivTick, com.norvirex.fcl.R.drawable.player_selection)
            }
            // Hides the tick view in single mode, so the selection there shows only through the
            // card style.
            holder.setGone(com.norvirex.fcl.R.id.ivTick, false)
        }
    }
    /**
     * Flips the row at pos and records it as the latest tap. pos must lie inside the data list, or
     * indexing throws. Example: tapping an unchecked row at pos 2 sets its isCheck to true, adds
     * the model, and sets selectedPosition to 2 and selectedId to that row's id.
     */
    fun toggleSelection(pos: Int, model: FilterModel) {
        if (getData()[pos].isCheck) {
            //item already selected deselect
            getData()[pos].isCheck = false
            // remove matches by equals, so the model passed in must equal the one added earlier.
            selectedItems.remove(model)
        } else {
            getData()[pos].isCheck = true
            selectedItems.add(model)
        }
        selectedPosition = pos
        selectedId = getData()[pos].id
        notifyDataSetChanged()
    }
}
