package app.insights.ui

import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

/**
 * Opens a match of the trial insights list the way the history list does: unfinished matches show
 * a message, abandoned or walkover matches without innings open match info, and every other
 * finished match opens past-match insights.
 */
object MatchItemNavigator {
    fun openMatch(fragment: MatchInsightsHistoryFragment, data: MultipleMatchItem) {
        if (data.type != 3) {
            AppUtils.showMessage(fragment.activity, fragment.getString(R.string.no_match_insight_for_live_match), 3, false)
            return
        }
        val noInnings = (data.teamAInnings?.size ?: 0) == 0 && (data.teamBInnings?.size ?: 0) == 0
        if ((data.matchResult.equals(fragment.getString(R.string.abandoned), true)
                    || data.winby.equals(fragment.getString(R.string.walkover), true)) && noInnings) {
            val intent = Intent(fragment.activity, UpcomingMatchInfoActivityKt::class.java)
            intent.putExtra("matchId", data.matchId)
            intent.putExtra("team1", data.teamA)
            intent.putExtra("team2", data.teamB)
            intent.putExtra("team_A", data.teamAId)
            intent.putExtra("team_B", data.teamBId)
            intent.putExtra("tournament_id", data.tournamentId)
            fragment.startActivity(intent)
            return
        }
        val intent = Intent(fragment.activity, PastMatchInsightActivityKT::class.java)
        intent.putExtra("match_id", data.matchId)
        fragment.startActivity(intent)
        AppUtils.applyTransition(fragment.activity, true)
    }
}
