/*
 * Handles clicks on child views inside a BaseQuickAdapter player list on the live-match insights
 * screen, choosing an action by the clicked view's id. The wagon-wheel and types-of-wickets views
 * each launch their own activity with the row's player id and name, teamId -1, isBatsman false,
 * and the match's ball type and inning. The player image opens the player profile. Player data
 * always comes from manageableBowlerAdapterTeamA at the clicked position.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class PlayerChildClickListener(private val activity: LiveMatchInsightsActivityKt) :
    OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when {
            // view must be non-null or the !! throws; the icon and its text label share one
            // branch, so tapping either launches the wagon wheel.
            view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel -> {

                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
                // position indexes manageableBowlerAdapterTeamA's data, so it must lie within that
                // list's range.
                intent.putExtra("playerId", activity.manageableBowlerAdapterTeamA!!.getData()[position].playerId)
                intent.putExtra("playerName", activity.manageableBowlerAdapterTeamA!!.getData()[position].playerName)
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
                intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
                activity.startActivity(intent)
            }
            view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets -> {

                val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
                intent.putExtra("playerId", activity.manageableBowlerAdapterTeamA!!.getData()[position].playerId)
                intent.putExtra("teamId", -1)
                intent.putExtra("playerName", activity.manageableBowlerAdapterTeamA!!.getData()[position].playerName)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
                intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
                activity.startActivity(intent)
            }
            // The player image opens the profile with only the player id; any other id matches no
            // branch and does nothing.
            view.id == R.id.ivPlayer -> {
                AppUtils.openPlayerProfile(activity, activity.manageableBowlerAdapterTeamA!!.getData()[position].playerId, null, null)
            }

        }
    }


    /**
     * Clicks on the row itself, outside its child views, have no effect.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
