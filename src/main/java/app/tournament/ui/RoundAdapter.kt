/*
 * List adapter for tournament rounds with three modes fixed at construction. Multi-select styles
 * each card from its Round's isSelected flag. Single-select highlights only the row at
 * selectedPosition. Otherwise, each row shows a delete icon whose clicks reach the adapter's
 * child-click listener. toggleSelection updates both the Round flag and selectedRounds, then
 * redraws every row.
 */
package app.tournament.ui

import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.Round
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * multiSelect is checked first, so it wins when both flags are true.
 */
class RoundAdapter(layoutResId:Int, rounds: List<Round>, mContext: Activity,
    private var singleSelect:Boolean, private var multiSelect:Boolean) : BaseQuickAdapter<Round, BaseViewHolder>(layoutResId, rounds) {

    var selectedRounds: ArrayList<Round> = ArrayList()
    /**
     * -1 means no row chosen, so in single-select mode every card gets the unselected style.
     */
    var selectedPosition = -1

    fun applyUnselectedStyle(holder: BaseViewHolder) {
        (holder.getView<View>(R.id.card_view) as CardView).apply {
            setCardBackgroundColor(ContextCompat.getColor(this@RoundAdapter.mContext,R.color.white))
            cardElevation = 4f
        }
    }

    fun applySelectedStyle(holder: BaseViewHolder) {
        (holder.getView<View>(R.id.card_view) as CardView).apply {
            setCardBackgroundColor(ContextCompat.getColor(this@RoundAdapter.mContext,R.color.green_background_color))
            cardElevation = 10f
        }
    }
    override fun convert(helper: BaseViewHolder?, item: Round?) {
        helper!!.setText(R.id.tvName, item!!.roundName)

        if (multiSelect) {
            if (data[helper.adapterPosition].isSelected) {
                applySelectedStyle(helper)
                helper.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
            } else {
                applyUnselectedStyle(helper)
                helper.setImageResource(R.id.ivTick, R.drawable.player_selection)
            }

        } else {
            if (singleSelect) {
                // For example, with selectedPosition 2, row 2 is green with an elevation of 10,
                // and every other row is white with an elevation of 4.
                if (selectedPosition >= 0)
                    if (selectedPosition == helper.adapterPosition) {
                        applySelectedStyle(helper)
                        helper.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
                    } else {
                        applyUnselectedStyle(helper)
                        helper.setImageResource(R.id.ivTick, R.drawable.player_selection)
                    }
                else {
                    applyUnselectedStyle(helper)
                    helper.setImageResource(R.id.ivTick, R.drawable.player_selection)
                }
            } else {
                helper.setImageResource(R.id.ivTick, R.drawable.delete)
                // Registers ivTick so its clicks reach the adapter's item child click callback.
                helper.addOnClickListener(R.id.ivTick)
            }
        }

    }

    fun toggleSelection(position: Int, round: Round) {
        // Records the last toggled row whether it was selected or cleared; single-select rendering
        // consults only this value.
        selectedPosition = position
        if (data[position].isSelected) {
            data[position].isSelected = false
            // Removes the first equal Round; selectedRounds mirrors the isSelected flags only
            // while all changes go through this method.
            selectedRounds.remove(round)
        } else {
            data[position].isSelected = true
            selectedRounds.add(round)
        }
        // A full refresh is needed so the previously highlighted row is restyled, not just the
        // tapped one.
        notifyDataSetChanged()
    }

}
