/*
 * Handles taps on list rows whose data items are Content. Both the btnAction child button and the
 * whole row go through the same dispatch on content.actionType. "pdf" and "app" open
 * content.action as a URI with ACTION_VIEW. "match", "tournament" and "news_details" parse action
 * as an integer id for the score board, tournament matches or news detail screen. "url" passes it
 * to AppUtils.openUrl. The two handlers hold identical branches, so any change must be made in
 * both.
 */
package app.premium.feature

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NewsDetailActivity
import com.norvirex.norvirex.model.Content
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.orhanobut.logger.Logger

class ContentItemClickAdapter(val activity: PremiumFeatureActivity) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs before this dispatch.
        super.onItemChildClick(adapter, view, position)

        // view!! throws if the library passes a null view; a null adapter or any other child id is
        // ignored.
        if (view!!.id == R.id.btnAction && adapter != null) {
            // The cast throws ClassCastException if the adapter's data at this position is not a
            // Content.
            val content = adapter.getData()[position] as Content

            // An empty action skips every branch, so nothing happens and nothing is logged.
            if (!AppUtils.isEmpty(content.action)) {
                Logger.d(content.action)
                // Matching is exact and case-sensitive; an actionType with no matching branch does
                // nothing.
                if (content.actionType.equals("pdf") || content.actionType.equals("app")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content.action))
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Only a missing handler for the URI is caught here; the tap is logged and
                        // then dropped.
                        Logger.e(e, "No activity to view content")
                    }
                } else if (content.actionType.equals("match")) {
                    // goto score board
                    val intent = Intent(activity, ScoreBoardActivity::class.java)
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("showHeroes", true)
                    // toInt throws NumberFormatException for a non-numeric action, and this branch
                    // does not catch it; the same holds for the tournament and news branches.
                    intent.putExtra("match_id", content.action.toInt())

                    activity.startActivity(intent)
                } else if (content.actionType.equals("tournament")) {
                    // goto tournament matches page
                    val intent = Intent(activity, TournamentMatchesActivity::class.java)
                    intent.putExtra("tournamentId", content.action.toInt())
                    intent.putExtra("position", 4)
                    activity.startActivity(intent)
                } else if (content.actionType.equals("news_details")) {
                    // goto news details
                    val intent = Intent(activity, NewsDetailActivity::class.java)
                    intent.putExtra("newsId", content.action.toInt())
                    activity.startActivity(intent)
                } else if (content.actionType.equals("url") && !AppUtils.isEmpty(content.action)) {
                    AppUtils.openUrl(activity, content.action)
                }
            }
        }
    }

    /**
     * Runs for taps on the row itself, with non-null adapter and view, and mirrors the child-click
     * branches above.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val content = adapter.getData()[position] as Content

        if (!AppUtils.isEmpty(content.action)) {
            Logger.d(content.action)
            if (content.actionType.equals("pdf") || content.actionType.equals("app")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content.action))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e(e, "No activity to view content")
                }
            } else if (content.actionType.equals("match")) {
                // goto score board
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                intent.putExtra("isLiveMatch", false)
                intent.putExtra("showHeroes", true)
                intent.putExtra("match_id", content.action.toInt())

                activity.startActivity(intent)
            } else if (content.actionType.equals("tournament")) {
                // goto tournament matches page
                val intent = Intent(activity, TournamentMatchesActivity::class.java)
                intent.putExtra("tournamentId", content.action.toInt())
                intent.putExtra("position", 4)
                activity.startActivity(intent)
            } else if (content.actionType.equals("news_details")) {
                // goto news details
                val intent = Intent(activity, NewsDetailActivity::class.java)
                intent.putExtra("newsId", content.action.toInt())
                activity.startActivity(intent)
            } else if (content.actionType.equals("url") && !AppUtils.isEmpty(content.action)) {
                AppUtils.openUrl(activity, content.action)
            }
        }
    }


}
