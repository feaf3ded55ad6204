package app.base.main.insights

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

/**
 * Child clicks in rows of wicketTaikingBowlersAdapterTeamB: the wagon wheel, wicket types or
 * profile of that row's bowler, as team A's listener does for its list.
 */
class TeamBWicketBowlersClickListener(private val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseQuickAdapter, view, position)
        val player = activity.wicketTaikingBowlersAdapterTeamB.data[position] as TopBatsman
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel ->
                activity.startActivity(playerIntent(PlayerWagonWheelActivityKt::class.java, player))
            R.id.ivTopPlayerTypesOfWickets, R.id.tvTopPlayerTypesOfWickets ->
                activity.startActivity(playerIntent(PlayerTypesOfWicketsActivityKt::class.java, player))
            R.id.ivPlayer -> AppUtils.showPlayerProfile(activity, player.playerId, null, null)
        }
    }

    private fun playerIntent(screen: Class<*>, player: TopBatsman): Intent {
        val intent = Intent(activity, screen)
        intent.putExtra("playerId", player.playerId)
        intent.putExtra("playerName", player.playerName)
        intent.putExtra("teamId", -1)
        intent.putExtra("isBatsman", false)
        intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
        intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
        return intent
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
