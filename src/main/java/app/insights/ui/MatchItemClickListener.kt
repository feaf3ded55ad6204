/*
 * Handles taps in the match insights history list. A tap on a row's info icon shows a tooltip with
 * the row's buyOn timestamp reformatted as a day/month/year date. A tap on the row opens a screen
 * chosen by the item's type: type 1 opens the live scoreboard and type 2 opens the upcoming-match
 * info. Type 3 opens the completed scoreboard, except that abandoned or walkover matches without
 * innings go to the upcoming-match info. The adapter's data is cast to ArrayList of
 * MultipleMatchItem in both handlers.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class MatchItemClickListener(
    private val host: MatchInsightsHistoryCallback
) : OnItemClickListener() {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // The view is asserted non-null, and only the ivInfo child is handled; clicks on any other
        // child id do nothing here.
        when (view!!.id) {
            R.id.ivInfo -> {
                // The row is looked up by position in the adapter's data, cast to ArrayList, so a
                // different list type would throw.
                host.activity.showTooltip(
                    view,
                    "Match Insights unlocked on: ${AppUtils.changeDateFormat(
                        (adapter!!.getData() as ArrayList<MultipleMatchItem>)[position].buyOn,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "dd/MM/yyyy"
                    )}",
                    2000L
                )
            }
        }
    }

    /**
     * Nothing happens when the adapter is null or its data is empty; position is not checked
     * against the data size.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter != null && adapter.getData().size > 0) {
            val item = (adapter.getData() as ArrayList<MultipleMatchItem>)[position]
            if (item.type == 3) {
                // Both comparisons ignore case and use app strings looked up at click time, so
                // they follow the current locale's text.
                if (item.matchResult.equals(
                        host.activity.getString(R.string.abandoned),
                        true
                    ) || item.winby.equals(
                        host.activity.getString(R.string.walkover),
                        true
                    )
                ) {
                    // Null innings lists count as size 0. The scoreboard opens if either team has
                    // at least one innings; otherwise the upcoming-match info screen is used.
                    if ((item.teamAInnings?.size ?: 0) > 0 || (item.teamBInnings?.size
                            ?: 0) > 0
                    ) {
                        // Same extras as the other type 3 branch below, with is_match_player and
                        // showHeroes set to true.
                        val intent = Intent(host.activity, ScoreBoardActivity::class.java)
                        intent.putExtra("isLiveMatch", false)
                        intent.putExtra("fromMatch", true)
                        intent.putExtra("showHeroes", true)
                        intent.putExtra("team1", item.teamA)
                        intent.putExtra("team2", item.teamB)
                        intent.putExtra("teamId_A", item.teamAId)
                        intent.putExtra("teamId_B", item.teamBId)
                        intent.putExtra("team_A_logo", item.teamALogo)
                        intent.putExtra("team_B_logo", item.teamBLogo)
                        intent.putExtra("groundName", item.groundName)
                        intent.putExtra("match_id", item.matchId)
                        intent.putExtra("is_match_player", true)
                        host.activity.startActivity(intent)
                        AppUtils.applyActivityTransition(host.activity, true)
                    } else {
                        // This screen receives the same values under different keys: matchId,
                        // team_A and team_B instead of match_id, teamId_A and teamId_B.
                        val intent =
                            Intent(host.activity, UpcomingMatchInfoActivityKt::class.java)
                        intent.putExtra("matchId", item.matchId)
                        intent.putExtra("team1", item.teamA)
                        intent.putExtra("team2", item.teamB)
                        intent.putExtra("team_A", item.teamAId)
                        intent.putExtra("team_B", item.teamBId)
                        intent.putExtra("tournament_id", item.tournamentId)
                        host.activity.startActivity(intent)
                    }
                } else {
                    // Any other type 3 result opens the scoreboard as a non-live match.
                    val intent = Intent(host.activity, ScoreBoardActivity::class.java)
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("fromMatch", true)
                    intent.putExtra("showHeroes", true)
                    intent.putExtra("team1", item.teamA)
                    intent.putExtra("team2", item.teamB)
                    intent.putExtra("teamId_A", item.teamAId)
                    intent.putExtra("teamId_B", item.teamBId)
                    intent.putExtra("team_A_logo", item.teamALogo)
                    intent.putExtra("team_B_logo", item.teamBLogo)
                    intent.putExtra("groundName", item.groundName)
                    intent.putExtra("match_id", item.matchId)
                    intent.putExtra("is_match_player", true)
                    host.activity.startActivity(intent)
                    AppUtils.applyActivityTransition(host.activity, true)
                }
            } else if (item.type == 1) {
                // Type 1 opens the scoreboard with isLiveMatch true and showHeroes false, and
                // without the is_match_player extra.
                val intent = Intent(host.activity, ScoreBoardActivity::class.java)
                intent.putExtra("isLiveMatch", true)
                intent.putExtra("fromMatch", true)
                intent.putExtra("showHeroes", false)
                intent.putExtra("team1", item.teamA)
                intent.putExtra("team2", item.teamB)
                intent.putExtra("teamId_A", item.teamAId)
                intent.putExtra("teamId_B", item.teamBId)
                intent.putExtra("team_A_logo", item.teamALogo)
                intent.putExtra("team_B_logo", item.teamBLogo)
                intent.putExtra("groundName", item.groundName)
                intent.putExtra("match_id", item.matchId)
                host.activity.startActivity(intent)
                AppUtils.applyActivityTransition(host.activity, true)
            } else if (item.type == 2) {
                // Type 2 opens the upcoming-match info without the activity transition used for
                // scoreboard launches. Types other than 1, 2 and 3 do nothing.
                val intent = Intent(host.activity, UpcomingMatchInfoActivityKt::class.java)
                intent.putExtra("matchId", item.matchId)
                intent.putExtra("team1", item.teamA)
                intent.putExtra("team2", item.teamB)
                intent.putExtra("team_A", item.teamAId)
                intent.putExtra("team_B", item.teamBId)
                intent.putExtra("tournament_id", item.tournamentId)
                host.activity.startActivity(intent)
            }
        }
    }
}
