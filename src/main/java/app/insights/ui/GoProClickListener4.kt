/*
 * Opens a sample insights screen from the pro upsell activity and picks the target from the
 * callFrom text: player, team, match or tournament, tested in that order. Each launch passes the
 * content id and isSample true, then runs the activity transition animation. Nothing happens when
 * there is no content, when its id is null, or when callFrom contains none of the four words.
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

class GoProClickListener4(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(viewChild: View?) {
        // Both goProContent and its id must be non-null before any branch runs.
        if (activity.goProContent != null && activity.goProContent!!.id != null) {
            // contains is a substring test applied in order. For example, a callFrom holding both
            // "player" and "team" opens the player screen.
            if (activity.callFrom.contains("player")) {
                val intent = Intent(activity, PlayerInsighsActivity::class.java)
                intent.putExtra("playerId", activity.goProContent!!.id)
                intent.putExtra("isSample", true)
                activity.startActivity(intent)
                AppUtils.animateActivityTransition(activity, true)
            } else if (activity.callFrom.contains("team")) {
                val intent = Intent(activity, TeamInsighsActivity::class.java)
                // The team screen gets the id as a string under teamId, while the other screens
                // get it unconverted.
                intent.putExtra("teamId", activity.goProContent!!.id.toString())
                intent.putExtra("isSample", true)
                activity.startActivity(intent)
                AppUtils.animateActivityTransition(activity, true)
            } else if (activity.callFrom.contains("match")) {
                val intent = Intent(activity, PastMatchInsightActivityKT::class.java)
                intent.putExtra("match_id", activity.goProContent!!.id)
                intent.putExtra("isSample", true)
                activity.startActivity(intent)
                AppUtils.animateActivityTransition(activity, true)
            } else if (activity.callFrom.contains("tournament")) {
                val intent = Intent(activity, TournamentInsightsActivityKt::class.java)
                intent.putExtra("tournament_id", activity.goProContent!!.id)
                intent.putExtra("isSample", true)
                // Only the tournament screen also receives a title, which is the content's
                // tournament name.
                intent.putExtra("title", activity.goProContent!!.tournamentName)
                activity.startActivity(intent)
                AppUtils.animateActivityTransition(activity, true)
            }
        }
    }
}
