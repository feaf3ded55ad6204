/*
 * Routes taps on child views of top-batsman rows. The wagon-wheel icon or label opens the player
 * wagon-wheel screen with the player id, name, team id and a batsman flag. The player image or
 * name opens the player profile. Rows are read from topBatsmanAdapterTeamB at the tapped position,
 * and the adapter argument is not used.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TopBatsmanItemClickListener(val fragment: AverageRunsFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(fragment.activity!!, PlayerWagonWheelActivityKt::class.java)
                // The cast throws if the item is not a TopBatsman, and !! throws if the adapter or
                // team is null.
                intent.putExtra("playerId", (fragment.topBatsmanAdapterTeamB!!.getData()[position] as TopBatsman).playerId)
                intent.putExtra("playerName", (fragment.topBatsmanAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
                intent.putExtra("teamId", fragment.team!!.pk_teamID)
                intent.putExtra("isBatsman", true)
                fragment.startActivity(intent)
            }
            R.id.ivPlayer, R.id.tvPlayerName -> {
                // playerId!! throws for a row with no player id; the two trailing nulls go to
                // openPlayerProfile as they are.
                AppUtils.openPlayerProfile(fragment.activity as AppCompatActivity?, (fragment.topBatsmanAdapterTeamB!!.getData()[position] as TopBatsman).playerId!!, null, null)
            }
        }
    }

    /**
     * Left empty, so taps on the row outside these child views do nothing.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
