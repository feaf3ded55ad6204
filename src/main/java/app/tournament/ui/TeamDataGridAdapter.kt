/*
 * Shows teams as cards in a list, each with its name and logo, and can track a multi-selection.
 * Selection is kept in two places at once: the isSelected flag on each Team and the selectedTeams
 * list, both changed together by toggleSelection. Binding reads the flag to pick the selected or
 * unselected card style, and can force a given card width.
 */
package app.tournament.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeamDataGridAdapter(layoutResId: Int, data: List<Team>, val hasCheckBox: Boolean) :
    BaseQuickAdapter<Team, BaseViewHolder>(layoutResId, data) {
    /**
     * When true, binding sets each card's width to cardWidth; it stays false until setFixedWidth
     * is called.
     */
    private var isFixedWidth = false

    private var cardWidth = 0

    /**
     * Holds the teams currently chosen, in the order they were toggled on.
     */
    private var selectedTeams = ArrayList<Team>()

    fun setFixedWidth(isFixedWidth: Boolean) {
        this.isFixedWidth = isFixedWidth
    }

    fun applySelectedStyle(holder: BaseViewHolder) {
        val cardView = holder.itemView as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
        val ivSelection = holder.getView<View>(R.id.imgSelected)
        ivSelection.visibility = View.VISIBLE
        val selectedBackground = holder.getView<View>(R.id.cvSelectedBackground)
        selectedBackground.visibility = View.VISIBLE
        cardView.cardElevation = 10f
    }

    fun setCardWidth(cardWidth: Int) {
        this.cardWidth = cardWidth
    }

    fun getSelectedTeams(): ArrayList<Team> {
        return selectedTeams
    }

    /**
     * The passed list is stored by reference, so later toggles change the caller's list too.
     */
    fun setSelectedTeams(selectedTeams: ArrayList<Team>) {
        this.selectedTeams = selectedTeams
    }

    fun applyUnselectedStyle(holder: BaseViewHolder) {
        val cardView = holder.itemView as CardView
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background))
        val ivSelection = holder.getView<View>(R.id.imgSelected)
        ivSelection.visibility = View.GONE
        val selectedBackground = holder.getView<View>(R.id.cvSelectedBackground)
        selectedBackground.visibility = View.GONE
        cardView.cardElevation = 4f
    }

    override fun convert(holder: BaseViewHolder, item: Team) {
        holder.setText(R.id.tvTeamName, item.name)
        if (item.teamLogoUrl != null) {
            val imageView = holder.getView<SquaredImageView>(R.id.imgTeamLogo)
            AppUtils.loadImage(
                mContext,
                item.teamLogoUrl,
                imageView,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "team_logo/"
            )
        } else {
            // Teams without a logo URL get a local drawable, so a recycled row does not keep
            // another team's logo.
            holder.setImageResource(R.id.imgTeamLogo, R.drawable.about)
        }
        // Both styles are set explicitly because rows are reused; setting only the selected style
        // would leave a recycled card looking selected.
        if (hasCheckBox) {
            // The team is read again from the adapter's data at the holder's position to get its
            // isSelected flag.
            val team = getData()[holder.adapterPosition]
            if (team.isSelected) {
                applySelectedStyle(holder)
            } else {
                applyUnselectedStyle(holder)
            }
        }
        // The width is changed on the card's existing layout params object; it has no effect
        // unless setFixedWidth(true) was called.
        if (isFixedWidth) {
            val cardView = holder.getView<CardView>(R.id.card_view)
            val params = cardView.layoutParams
            params.width = cardWidth
        }
    }

    /**
     * Flips the flag of the team at the position and adds or removes the given team in
     * selectedTeams, so both stay in step when the same team is passed as sits at the position.
     */
    fun toggleSelection(position: Int, team: Team) {
        if (getData()[position].isSelected) {
            getData()[position].isSelected = false
            selectedTeams.remove(team)
        } else {
            getData()[position].isSelected = true
            selectedTeams.add(team)
        }
        // Rebinding every row repaints the card styles from the updated flags.
        notifyDataSetChanged()
    }
}
