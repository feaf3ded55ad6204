/*
 * Handles clicks on team B's top bowler rows in AverageRunsFragment. A row's wagon wheel or
 * types-of-wickets views start the matching player activity with the bowler's id and name and the
 * fragment's team id. The photo and the name open the player profile.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBowler
import com.norvirex.fcl.R

/**
 * Each click reads the bowler from the fragment's current team B adapter data, not from the
 * adapter argument.
 */
class TeamBTopBowlerItemClickListener(private val fragment: AverageRunsFragment) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // After the base handler, routing is by clicked view id; the icon and text of each pair
        // open the same screen, and other ids do nothing.
        super.onItemChildClick(adapter, view, position)

        when {
            // view is asserted non-null once here. The later checks use it without !! because of
            // the smart cast.
            view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(fragment.activity!!, PlayerWagonWheelActivityKt::class.java)
                // position indexes the team B bowler adapter's list, so the click must come from
                // that adapter's rows.
                intent.putExtra("playerId", (fragment.getTopBowlerAdapterTeamB()!!.getData()[position] as TopBowler).playerId)
                intent.putExtra("playerName", (fragment.getTopBowlerAdapterTeamB()!!.getData()[position] as TopBowler).playerName)
                // getTeam() must return a team, or the !! throws before the activity starts.
                intent.putExtra("teamId", fragment.getTeam()!!.pk_teamID)
                // false because these rows are TopBowler entries.
                intent.putExtra("isBatsman", false)
                fragment.startActivity(intent)
            }
            view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets -> {
                val intent1 = Intent(fragment.activity!!, PlayerTypesOfWicketsActivityKt::class.java)
                intent1.putExtra("playerId", (fragment.getTopBowlerAdapterTeamB()!!.getData()[position] as TopBowler).playerId)
                intent1.putExtra("teamId", fragment.getTeam()!!.pk_teamID)
                intent1.putExtra("playerName", (fragment.getTopBowlerAdapterTeamB()!!.getData()[position] as TopBowler).playerName)
                intent1.putExtra("isBatsman", false)
                fragment.startActivity(intent1)
            }
            // The profile opener gets only the player id, with both other arguments null.
            view.id == R.id.ivPlayer || view.id == R.id.tvPlayerName -> AppUtils.openPlayerProfile(
                fragment.activity as AppCompatActivity?,
                (fragment.getTopBowlerAdapterTeamB()!!.getData()[position] as TopBowler).playerId,
                null,
                null
            )
        }
    }

    /**
     * Left empty, so this listener adds nothing for a plain row tap.
     */
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
