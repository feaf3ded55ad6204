/*
 * Handles taps on child views in a bowlers list of UpcomingMatchInsightsActivityKt. Each branch
 * looks up the tapped row in wicketTaikingBowlersAdapterTeamB. The wagon-wheel and
 * types-of-wickets icons or labels open those screens for that player, passing the match's ball
 * type and inning. The player image opens the player's profile. Taps on the row itself do nothing.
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
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class UpcomingInsightsItemClickListener( private val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {
    /**
     * Plain row taps are ignored.
     */
    override fun onSimpleItemClick( adapter: BaseQuickAdapter<*, *>,  view: View,  position: Int) {
    }

    override fun onItemChildClick( adapter: BaseQuickAdapter<*, *>?,  view: View?,  position: Int) {
        super.onItemChildClick(adapter, view, position)
        // view!! throws if the adapter passes a null view. The image and the text of each pair
        // lead to the same screen.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // position indexes the list from getData(). Each item must be a TopBatsman or the cast
            // throws, and position must be in range.
            intent.putExtra("playerId", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId)
            intent.putExtra("playerName", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
            // Both screen branches send a fixed teamId of -1 and isBatsman false.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            // ball_type and match_inning are read from upcomingMatchDetail when the tap happens.
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            // Sends the same extras as the wagon-wheel branch, only to a different screen.
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            intent.putExtra("playerId", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId)
            intent.putExtra("teamId", -1)
            intent.putExtra("playerName", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            // Only the player id is passed; the two remaining arguments are null.
            AppUtils.openPlayerProfile(activity, (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId, null, null)
        }
    }
}
