/*
 * Binds each group card in a list with its round and group names, a horizontally snapping nested
 * list of the group's teams, and edit and delete icons. Callers set actionsHidden and
 * selectedPosition through the public methods, and convert reads both to decide how each card is
 * drawn. toggleSelected rebinds every row itself, but setActionsHidden does not, so a refresh must
 * follow it.
 */
package app.tournament.ui

import android.view.Gravity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.widget.GravitySnapHelper
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GroupAdapter(layoutResId: Int, data: MutableList<GroupsModelKt>,private var teamPosition:Int) : BaseQuickAdapter<GroupsModelKt, BaseViewHolder>(layoutResId, data) {
    /**
     * Adapter position of the last toggled card. NO_POSITION (-1) means none, which the >= 0 check
     * in convert treats as no highlight.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    private var actionsHidden: Boolean = false

    /**
     * Only stores the flag. Rows already on screen keep their old icons until the adapter rebinds
     * them, for example through notifyDataSetChanged.
     */
    fun setActionsHidden(hidden: Boolean) {
        actionsHidden = hidden
    }

    fun highlightCard(holder: BaseViewHolder) {
        val cardView = holder.getView(R.id.card_view) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
        cardView.cardElevation = 10f
    }

    /**
     * Records the position as the highlighted card, flips that item's isSelected flag, then
     * rebinds every row so the old highlight is cleared. Highlighting reads selectedPosition, not
     * the flag. A position outside the data list throws.
     */
    fun toggleSelected(position: Int) {
        selectedPosition = position
        getData()[position].isSelected = !getData()[position].isSelected
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun convert(holder: BaseViewHolder, item: GroupsModelKt) {

        holder.setText(R.id.tvRoundName,item.roundName)
        holder.setText(R.id.tvGroupName,item.groupName)

        // convert runs on every bind of a recycled row, so the nested list gets a fresh layout
        // manager, snap helper and team adapter each time.
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = holder.getView(R.id.rvTeams) as RecyclerView
        recyclerView.layoutManager = layoutManager
        // Drops any fling listener left by an earlier bind of this recycled view before the new
        // snap helper attaches.
        recyclerView.onFlingListener = null
        val snap = GravitySnapHelper(Gravity.START, false)
        snap.attachToRecyclerView(recyclerView)
        val teamDataGridAdapter = TeamDataGridAdapter(R.layout.raw_team_data_grid_activity,item.teams,true)
        teamDataGridAdapter.setFixedWidth(true)
        teamDataGridAdapter.setCardWidth(teamPosition)
        recyclerView.adapter = teamDataGridAdapter


        // setGone(id, false) hides an icon and true shows it. Child clicks on the icons are
        // registered only while they are shown, and they reach the owner's item-child click
        // listener.
        if (actionsHidden) {
            holder.setGone(R.id.ivDelete, false)
            holder.setGone(R.id.ivEdit, false)
        } else {
            holder.setGone(R.id.ivDelete, true)
            holder.setGone(R.id.ivEdit, true)
            holder.addOnClickListener(*intArrayOf(R.id.ivDelete))
            holder.addOnClickListener(*intArrayOf(R.id.ivEdit))
        }

        // A selected card is only highlighted while the edit/delete actions are hidden
        if (actionsHidden && selectedPosition >= 0) {
            // For example, with actionsHidden true and selectedPosition 2, row 2 turns green with
            // elevation 10 and every other row is reset.
            if (selectedPosition == holder.adapterPosition) {
                highlightCard(holder)
            } else {
                resetCard(holder)
            }
        } else {
            resetCard(holder)
        }


    }

    /**
     * Restores the white background and elevation 4. This runs on each bind that is not
     * highlighted, so a recycled view drops a highlight it carried from another row.
     */
    fun resetCard(holder: BaseViewHolder) {
        val cardView = holder.getView(R.id.card_view) as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        cardView.cardElevation = 4f
    }

}
