/*
 * Sends taps on child views of a row in the live match insights bowler list to detail screens.
 * Each branch reads the row at the tapped position from the activity's
 * manageableBowlerAdapterTeamB and casts it to TopBatsman for its player id and name. The wagon
 * wheel and types of wickets screens get the same six extras, with the ball type and match inning
 * copied from the activity's liveMatchDetail. The player image opens the profile instead. Taps on
 * the row itself do nothing.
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

class LiveInsightsItemClickListener(private val liveInsightsActivity: LiveMatchInsightsActivityKt) :
    OnItemClickListener() {

    override
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Either the icon or the label opens the wagon wheel. A null view throws here, and ids
        // that match no branch are ignored.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(liveInsightsActivity, PlayerWagonWheelActivityKt::class.java)
            intent.putExtra(
                "playerId",
                (liveInsightsActivity.manageableBowlerAdapterTeamB!!.getData()[position] as TopBatsman).playerId
            )
            intent.putExtra(
                "playerName",
                (liveInsightsActivity.manageableBowlerAdapterTeamB!!.getData()[position] as TopBatsman).playerName
            )
            intent.putExtra("teamId", -1)
            // The target screen reads these keys from the Intent, so they must match its lookups;
            // teamId -1 and isBatsman false are fixed for every row.
            intent.putExtra("isBatsman", false)
            intent.putExtra(
                "ball_type",
                liveInsightsActivity.liveMatchDetail.ballType
            )
            intent.putExtra(
                "match_inning",
                liveInsightsActivity.liveMatchDetail.matchInning
            )
            liveInsightsActivity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets) {
            val intent = Intent(liveInsightsActivity, PlayerTypesOfWicketsActivityKt::class.java)
            intent.putExtra(
                "playerId",
                (liveInsightsActivity.manageableBowlerAdapterTeamB!!.getData()[position] as TopBatsman).playerId
            )
            intent.putExtra("teamId", -1)
            intent.putExtra(
                "playerName",
                (liveInsightsActivity.manageableBowlerAdapterTeamB!!.getData()[position] as TopBatsman).playerName
            )
            intent.putExtra("isBatsman", false)
            intent.putExtra(
                "ball_type",
                liveInsightsActivity.liveMatchDetail.ballType
            )
            intent.putExtra(
                "match_inning",
                liveInsightsActivity.liveMatchDetail.matchInning
            )
            liveInsightsActivity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            // Only the player id is passed; both remaining arguments are null.
            AppUtils.openPlayerProfile(
                liveInsightsActivity,
                (liveInsightsActivity.manageableBowlerAdapterTeamB!!.getData()[position] as TopBatsman).playerId,
                null,
                null
            )
        }
    }

    /**
     * Left empty so a tap on the row itself starts nothing; only child clicks act.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
