package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter

/**
 * Handles clicks on the best bowler items in the Team B adapter.
 *
 * @param activity The parent UpcomingMatchInsightsActivityKt instance.
 */
class UpcomingTeamBBestBowlerClickListener(
    private val activity: UpcomingMatchInsightsActivityKt
) : BaseItemClickAdapter() {

    /**
     * Child-view clicks are dispatched the same way as item clicks.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onItemClick(adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Dispatch depends on the clicked view's id, taken from com.norvirex.fcl.R, so these ids
        // must exist in that resource set. view!! throws if the view is null.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // position indexes the Team B best bowler adapter's data. Each item is cast to
            // TopBatsman, and a different item type throws ClassCastException.
            intent.putExtra("playerId", (activity.bestBowlerAdapterTeamB.data[position] as TopBatsman).getPlayerId())
            intent.putExtra("playerName", (activity.bestBowlerAdapterTeamB.data[position] as TopBatsman).getPlayerName())
            // Both launches pass teamId -1 and isBatsman false, since these rows come from the
            // bowler list.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        }
        else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            // Same extras as the wagon wheel launch. Their order in the bundle does not matter.
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            intent.putExtra("playerId", (activity.bestBowlerAdapterTeamB.data[position] as TopBatsman).getPlayerId())
            intent.putExtra("teamId", -1)
            intent.putExtra("playerName", (activity.bestBowlerAdapterTeamB.data[position] as TopBatsman).getPlayerName())
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        }
        else if (view.id == R.id.ivPlayer) {
            // Both extra arguments are passed as null.
            AppUtils.openPlayerProfile(activity, (activity.bestBowlerAdapterTeamB.data[position] as TopBatsman).getPlayerId(), null, null)
        }
    }
}
