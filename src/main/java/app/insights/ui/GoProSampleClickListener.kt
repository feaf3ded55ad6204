/*
 * Opens a sample insights screen from GoProActivityKt on click. The target activity is chosen by
 * which keyword activity.callFrom contains. Each branch builds an Intent that carries the content
 * id under a screen-specific key, plus isSample set to true. It then starts the activity and
 * applies the activity transition. Nothing happens when goProContent or its id is null, or when
 * callFrom contains none of the four keywords.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt
import com.norvirex.android.util.AppUtils

class GoProSampleClickListener(private val activity: GoProActivityKt) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.goProContent?.let { proContent ->
            proContent.id?.let {
                // Keywords are tested in the order player, team, match, tournament, so the first
                // match wins. For example, a callFrom of "team player" opens the player screen.
                if (activity.callFrom.contains("player")) {

                    val intent = Intent(activity, PlayerInsighsActivity::class.java)
                    intent.putExtra("playerId", proContent.id)
                    intent.putExtra("isSample", true)
                    activity.startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                } else if (activity.callFrom.contains("team")) {

                    val intent = Intent(activity, TeamInsighsActivity::class.java)
                    // Only the team screen receives the id converted to a String; the other
                    // branches put the id as it is.
                    intent.putExtra("teamId", proContent.id.toString())
                    intent.putExtra("isSample", true)
                    activity.startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                } else if (activity.callFrom.contains("match")) {

                    val intent = Intent(activity, PastMatchInsightActivityKT::class.java)
                    // The match and tournament screens use snake_case keys, while player and team
                    // use camelCase.
                    intent.putExtra("match_id", proContent.id)
                    intent.putExtra("isSample", true)
                    activity.startActivity(intent)

                    AppUtils.applyActivityTransition(activity, true)
                } else if (activity.callFrom.contains("tournament")) {

                    val intent = Intent(activity, TournamentInsightsActivityKt::class.java)
                    intent.putExtra("tournament_id", proContent.id)
                    intent.putExtra("isSample", true)
                    // The tournament screen also receives the tournament name under the title key.
                    intent.putExtra("title", proContent.tournamentName)
                    activity.startActivity(intent)

                    AppUtils.applyActivityTransition(activity, true)
                }
            }
        }
    }

}
