/*
 * Handles taps on child views in the live match's list of top wicket-taking bowlers for team B.
 * The tapped view's id picks the action: the wagon wheel screen, the types-of-wickets screen or
 * the player profile. Each action uses the player in the row at the tapped position. Simple item
 * taps do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class LiveMatchPlayerClickListener(private val activity: LiveMatchInsightsActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Both the icon and its label lead to the wagon wheel. view must not be null, or !!
        // throws.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // The row is read from the team B bowlers adapter by position and cast to TopBatsman.
            // The adapter must be set and the position must be in range.
            intent.putExtra("playerId", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId)
            intent.putExtra("playerName", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
            // teamId -1 and isBatsman false are passed to both player screens, along with the
            // match's ball type and inning.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets) {
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            intent.putExtra("playerId", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId)
            intent.putExtra("teamId", -1)
            intent.putExtra("playerName", (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            AppUtils.openPlayerProfile(activity, (activity.wicketTaikingBowlersAdapterTeamB!!.getData()[position] as TopBatsman).playerId, null, null)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
