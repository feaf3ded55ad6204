/*
 * Handles child-view taps in team A's best-bowler list on the upcoming match screen, while plain
 * row taps do nothing. Wagon-wheel and types-of-wickets taps each start their own activity with
 * the same extras. A player image tap opens the player profile. Each branch reads the row at the
 * tapped position from the activity's bestBowlerAdapterTeamA.
 */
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
import com.chad.library.adapter.base.listener.OnItemClickListener

class UpcomingTeamABestBowlerClickListener internal constructor(private val activity: UpcomingMatchInsightsActivityKt) :
    OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The superclass handler runs before the branch for the tapped child.
        super.onItemChildClick(adapter, view, position)
        // A null view throws here, and ids matching none of the three branches are ignored.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // Each row must be a TopBatsman, or the cast throws.
            val player = activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            intent.putExtra("playerId", player.playerId)
            intent.putExtra(
                "playerName",
                (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman)
                    .playerName
            )
            // Every launch from this list sends teamId -1 and isBatsman false, along with the
            // match's ball type and innings taken from upcomingMatchDetail.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)

            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)

            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            val player = activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            intent.putExtra("playerId", player.playerId)
            intent.putExtra(
                "playerName",
                (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman)
                    .playerName
            )
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)

            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)

            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            val player = activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            // Only the player id is given here; both remaining arguments are passed as null.
            AppUtils.openPlayerProfile(
                activity,
                player.playerId, null, null
            )
        }
    }
}
