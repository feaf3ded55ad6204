/*
 * Handles taps on the top bowler list: a row tap itself does nothing, while taps on the wagon
 * wheel or types-of-wickets controls open the matching player activity, and taps on the photo or
 * name open the player profile. In every case the tapped position indexes into
 * topBowlerAdapterTeamA's data, and the fragment's team supplies the team id.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter
import app.base.LocationBaseActivity
import com.norvirex.android.util.AppUtils

class TopBowlerItemClickListener(private val fragment: AverageRunsFragment) : BaseItemClickAdapter() {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handler runs first, before the view id is matched.
        super.onItemChildClick(adapter, view, position)

        // Icon and text ids are grouped in pairs so either one leads to the same action; any other
        // id is ignored.
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                // Both activity launches send playerId, playerName, teamId and isBatsman set to
                // false; only the target activity differs.
                val intent = Intent(fragment.requireActivity(), PlayerWagonWheelActivityKt::class.java)
                intent.putExtra(
                    "playerId",
                    fragment.topBowlerAdapterTeamA!!.data[position].playerId!!
                )
                intent.putExtra(
                    "playerName",
                    fragment.topBowlerAdapterTeamA!!.data[position].playerName
                )
                intent.putExtra("teamId", fragment.team!!.pk_teamID)
                intent.putExtra("isBatsman", false)
                fragment.startActivity(intent)
            }
            R.id.ivTopPlayerTypesOfWickets, R.id.tvTopPlayerTypesOfWickets -> {
                val intent = Intent(fragment.requireActivity(), PlayerTypesOfWicketsActivityKt::class.java)
                intent.putExtra(
                    "playerId",
                    fragment.topBowlerAdapterTeamA!!.data[position].playerId!!
                )
                intent.putExtra("teamId", fragment.team!!.pk_teamID)
                intent.putExtra(
                    "playerName",
                    fragment.topBowlerAdapterTeamA!!.data[position].playerName
                )
                intent.putExtra("isBatsman", false)
                fragment.startActivity(intent)
            }
            R.id.ivPlayer, R.id.tvPlayerName -> {
                // The profile opens with only the player id; both remaining arguments are null.
                AppUtils.showPlayerProfile(
                    fragment.activity as LocationBaseActivity?,
                    fragment.topBowlerAdapterTeamA!!.data[position].playerId!!,
                    null,
                    null
                )
            }
        }
    }
}
