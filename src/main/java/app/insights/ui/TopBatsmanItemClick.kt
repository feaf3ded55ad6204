/*
 * Handles child-view taps in the team A top batsman list of AverageRunsFragment. A tap on the
 * wagon wheel icon or label starts PlayerWagonWheelActivityKt with the player's id and name, the
 * selected team id and an isBatsman flag of true. A tap on the player image or name opens that
 * player's profile through AppUtils. The row is read by position from topBatsmanAdapterTeamA's
 * data, not from the adapter passed in, and plain row taps do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import androidx.appcompat.app.AppCompatActivity
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TopBatsmanItemClick(
    val fragment: AverageRunsFragment
) : OnItemClickListener() {


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, pos: Int) {
        super.onItemChildClick(adapter, v, pos)
        when {
            // The first matching branch wins; any other child id gets only the base class
            // handling.
            v!!.id == R.id.ivTopPlayerWagonWheel || v.id == R.id.tvTopPlayerWagonWheel -> {
                val i = Intent(
                    fragment.activity!!,
                    PlayerWagonWheelActivityKt::class.java
                )
                // playerId is converted with toInt, so the receiving activity must read this extra
                // as an Int.
                i.putExtra(
                    "playerId",
                    (fragment.topBatsmanAdapterTeamA!!.getData()[pos] as TopBatsman).playerId.toInt()
                )
                i.putExtra(
                    "playerName",
                    (fragment.topBatsmanAdapterTeamA!!.getData()[pos] as TopBatsman).playerName
                )
                // selectedTeam must be non-null, or the !! throws before the activity starts.
                i.putExtra("teamId", fragment.selectedTeam!!.pk_teamID)
                i.putExtra("isBatsman", true)
                fragment.startActivity(i)
            }
            v.id == R.id.ivPlayer || v.id == R.id.tvPlayerName -> {
                AppUtils.openPlayerProfile(
                    fragment.activity as AppCompatActivity?,
                    (fragment.topBatsmanAdapterTeamA!!.getData()[pos] as TopBatsman).playerId.toInt(),
                    null,
                    null
                )
            }

        }
    }

    /**
     * Empty on purpose: a tap on a row outside its child views has no effect.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
    }
}
