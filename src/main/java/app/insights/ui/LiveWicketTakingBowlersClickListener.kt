/*
 * Routes taps on child views in a wicket-taking bowler row. The wagon-wheel icon or text opens the
 * wagon wheel screen. The types-of-wickets icon or text opens that breakdown screen. The player
 * image opens the player profile. Each branch reads the bowler from the activity's team A adapter.
 * The screen-opening branches also pass the ball type and innings from liveMatchDetail.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R

/**
 * The activity's team A adapter must be set before any matching tap, because every branch
 * dereferences it with !!.
 */
class LiveWicketTakingBowlersClickListener(private val activity: LiveMatchInsightsActivityKt) : OnItemChildClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // position always indexes wicketTaikingBowlersAdapterTeamA's data, whichever list raised
        // the click. Items must be TopBatsman or the cast throws. view!! throws on a null view.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            val topBatsman = activity.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman
            intent.putExtra("playerId", topBatsman.playerId)
            intent.putExtra("playerName", topBatsman.playerName)
            // Both screens get teamId -1 and isBatsman false, so the player is shown as a bowler,
            // not tied to a team.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            // Ball type and innings are passed through, so the opened screen matches the live
            // match's current context.
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            // This branch carries the same extra keys as the wagon-wheel branch, only in a
            // different put order, so both screens receive an identical set.
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            val topBatsman = activity.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman
            intent.putExtra("playerId", topBatsman.playerId)
            intent.putExtra("teamId", -1)
            intent.putExtra("playerName", topBatsman.playerName)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            val topBatsman = activity.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman
            // The profile opens with only the player ID; no team or other context is sent.
            AppUtils.openPlayerProfile(activity, topBatsman.playerId, null, null)
        }
    }

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Child clicks are handled in onItemChildClick.
    }
}
