/*
 * Routes taps on child views of the wicket-taking bowlers list in the upcoming match insights
 * activity. Every branch reads the row at the tapped position from
 * wicketTaikingBowlersAdapterTeamA's data and casts it to TopBatsman. The wagon-wheel and
 * types-of-wickets views start their activity with the player's id and name, the match's ball type
 * and inning, and fixed teamId and isBatsman values. ivPlayer shows the player profile instead.
 * Plain item taps do nothing.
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

internal class UpcomingWicketTakingBowlersClickListener(private val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseQuickAdapter, view, position)

        // view is unwrapped with !!, so a null view throws. An id not listed matches no branch,
        // and nothing happens.
        when (view!!.id) {

            // This branch puts the same extras as the tvTopPlayerWagonWheel branch, so the icon
            // and its label open the same wagon-wheel screen.
            R.id.ivTopPlayerWagonWheel -> {
                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
                // Only the team A adapter is read, so position must index into its data; a
                // position outside that list throws.
                intent.putExtra("playerId", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerId)
                intent.putExtra("playerName", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerName)
                // teamId -1 and isBatsman false are fixed in all four launch branches, whatever
                // the row holds.
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", false)
                // ball_type and match_inning come from upcomingMatchDetail, so they are the same
                // for every row tapped.
                intent.putExtra("ball_type", activity!!.upcomingMatchDetail.ballType)
                intent.putExtra("match_inning", activity!!.upcomingMatchDetail.matchInning)
                activity!!.startActivity(intent)
            }

            R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
                intent.putExtra("playerId", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerId)
                intent.putExtra("playerName", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerName)
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity!!.upcomingMatchDetail.ballType)
                intent.putExtra("match_inning", activity!!.upcomingMatchDetail.matchInning)
                activity!!.startActivity(intent)
            }

            // The types-of-wickets branches put the same extras as the wagon-wheel ones, just in a
            // different order, which leaves the Intent's extras unchanged.
            R.id.ivTopPlayerTypesOfWickets -> {
                val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
                intent.putExtra("playerId", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerId)
                intent.putExtra("teamId", -1)
                intent.putExtra("playerName", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerName)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity!!.upcomingMatchDetail.ballType)
                intent.putExtra("match_inning", activity!!.upcomingMatchDetail.matchInning)
                activity!!.startActivity(intent)
            }

            // This text label opens the same screen with the same extras as
            // ivTopPlayerTypesOfWickets.
            R.id.tvTopPlayerTypesOfWickets -> {
                val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
                intent.putExtra("playerId", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerId)
                intent.putExtra("playerName", (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerName)
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity!!.upcomingMatchDetail.ballType)
                intent.putExtra("match_inning", activity!!.upcomingMatchDetail.matchInning)
                activity!!.startActivity(intent)
            }

            // Shows the tapped bowler's profile through AppUtils.showPlayerProfile, passing null
            // for the last two arguments.
            R.id.ivPlayer -> AppUtils.showPlayerProfile(activity, (activity!!.wicketTaikingBowlersAdapterTeamA!!.data[position] as TopBatsman).playerId, null, null)

        }
    }

    /**
     * Tapping the row itself does nothing; only the child views handled above respond.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
