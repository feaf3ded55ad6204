/*
 * Handles child-view taps in the live match insights lists. Tapping the wagon wheel icon or label
 * opens PlayerWagonWheelActivityKt for the tapped batsman, and tapping the player image opens that
 * player's profile. Both branches take the player from attackingPlayerAdapterTeamA at the tapped
 * position.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class LiveMatchInsightsItemClickListener(private val activity: LiveMatchInsightsActivityKt) :
    OnItemClickListener() {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // The base handler runs first; after it, view must be non-null, since the id checks below
        // use view!!.
        super.onItemChildClick(adapter, view, position)

        // open player wagon wheel
        if (view!!.id == R.id.ivTopPlayerWagonWheel
            || view.id == R.id.tvTopPlayerWagonWheel
        ) {
            val intent = Intent(
                activity,
                PlayerWagonWheelActivityKt::class.java
            )

            // The item at this position in attackingPlayerAdapterTeamA.getData() must be a TopBatsman,
            // or the cast throws.
            intent.putExtra(
                "playerId",
                (activity.attackingPlayerAdapterTeamA!!.getData()[position] as TopBatsman).playerId
            )
            intent.putExtra(
                "playerName",
                (activity.attackingPlayerAdapterTeamA!!.getData()[position] as TopBatsman).playerName
            )
            // teamId is always -1 and isBatsman always true here, while the ball type and innings
            // come from the activity's liveMatchDetail.
            intent.putExtra(
                "teamId",
                -1
            )
            intent.putExtra("isBatsman", true)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra(
                "match_inning",
                activity.liveMatchDetail.matchInning
            )
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            val player =
                (activity.attackingPlayerAdapterTeamA!!.getData()[position] as TopBatsman).playerId
            // playerId must be non-null, or !! throws before the profile opens; the two trailing
            // arguments are passed as null.
            AppUtils.openPlayerProfile(activity, player!!, null, null)
        }
    }

    /**
     * Left empty, so a tap on the row itself does nothing; only the child views handled above
     * respond.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
}
