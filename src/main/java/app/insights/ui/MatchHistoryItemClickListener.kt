/*
 * Opens the right screen when a match-history row is tapped, and rows that aren't finished matches
 * only get a message. Finished matches that were abandoned or won by walkover go to past-match
 * insights if either team has innings recorded. Without innings they go to the upcoming match info
 * screen with team and tournament details. All other finished matches go straight to past-match
 * insights.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class MatchHistoryItemClickListener(
    private val host: MatchHistoryCallback
) : OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Does nothing for a missing adapter or an empty list, so the cast and index below only
        // run when there is data.
        if (adapter == null || adapter.getData()
                .isEmpty()
        ) return

        val data = (adapter.getData() as ArrayList<*>)[position] as MultipleMatchItem

        // only finished matches (type 3) have insights
        if (data.type != 3) {
            AppUtils.showMessage(
                host.fragment.activity,
                host.fragment.getString(R.string.no_match_insight_for_live_match),
                3,
                false
            )
            return
        }

        // Result and win-by text are compared to localized strings, ignoring case, so they must
        // match the current locale's wording to take this branch.
        if (data.matchResult.equals(
                    host.fragment.getString(R.string.abandoned),
                    true
                ) ||
            data.winby.equals(
                    host.fragment.getString(R.string.walkover),
                    true
                )
        ) {

            // Null innings lists count as size 0. For example, a walkover with teamA innings of
            // size 0 and null teamB innings has 0 on both sides and takes the upcoming-info
            // branch.
            if ((data.teamAInnings?.size
                    ?: 0) > 0 ||
                (data.teamBInnings?.size
                    ?: 0) > 0
            ) {

                val pastMatchIntent =
                    Intent(
                        host.fragment.activity,
                        PastMatchInsightActivityKT::class.java
                    )

                pastMatchIntent.putExtra(
                    "match_id",
                    data.matchId
                )
                host.fragment.startActivity(pastMatchIntent)
                AppUtils.applyTransition(host.fragment.activity, true)

            } else {
                // This branch passes team names, team ids and the tournament id under its own
                // keys, and starts the screen without the transition the other two branches apply.
                val upcomingIntent =
                    Intent(
                        host.fragment.activity,
                        UpcomingMatchInfoActivityKt::class.java
                    )

                upcomingIntent.putExtra(
                    "matchId",
                    data.matchId
                )
                upcomingIntent.putExtra("team1", data.teamA)
                upcomingIntent.putExtra("team2", data.teamB)
                upcomingIntent.putExtra(
                    "team_A",
                    data.teamAId
                )
                upcomingIntent.putExtra(
                    "team_B",
                    data.teamBId
                )
                upcomingIntent.putExtra(
                    "tournament_id",
                    data.tournamentId
                )
                host.fragment.startActivity(upcomingIntent)
            }

        } else {
            val intent =
                Intent(
                    host.fragment.activity,
                    PastMatchInsightActivityKT::class.java
                )

            intent.putExtra("match_id", data.matchId)
            host.fragment.startActivity(intent)
            AppUtils.applyTransition(host.fragment.activity, true)
        }
    }
}
