/*
 * Opens a sample insights screen when the sample label inside a pro-features row is tapped. The
 * row position picks the target: 0 player, 1 team, 2 past match, 3 tournament. Each intent gets
 * the row's TitleValueModel id under its own key plus isSample true, and the activity then applies
 * its transition. Whole-row taps, other positions and a null adapter all do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class GoProSampleItemClickListener(private val activity: GoProActivityKt) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    /**
     * Whole-row taps are ignored; only the child label handled below reacts.
     */
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) { }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs first, then the tap is filtered by child view id.
        super.onItemChildClick(adapter, view, position)
        // Only the sample label responds; view is force-unwrapped, so a null view throws.
        if (view!!.id == R.id.tvSample) {
            if (activity.proFeaturesAdapter != null) {
                // The mapping depends on the adapter's row order; moving a row changes which
                // screen it opens. For example, position 2 opens the past match screen with
                // match_id set to that row's id.
                when (position) {
                    0 -> {
                        val intent = Intent(activity, PlayerInsighsActivity::class.java)
                        intent.putExtra("playerId", (activity.proFeaturesAdapter!!.getData()[position] as TitleValueModel).id)
                        intent.putExtra("isSample", true)
                        activity.startActivity(intent)
                        AppUtils.applyActivityTransition(activity, true)
                    }
                    1 -> {
                        val intent = Intent(activity, TeamInsighsActivity::class.java)
                        // The team id is sent as a String, while the player, match and tournament
                        // ids go in unconverted.
                        intent.putExtra("teamId", (activity.proFeaturesAdapter!!.getData()[position]!! as TitleValueModel).id.toString())
                        intent.putExtra("isSample", true)
                        activity.startActivity(intent)
                        AppUtils.applyActivityTransition(activity, true)
                    }
                    2 -> {
                        val intent = Intent(activity, PastMatchInsightActivityKT::class.java)
                        intent.putExtra("match_id", (activity.proFeaturesAdapter!!.getData()[position]!! as TitleValueModel).id)
                        intent.putExtra("isSample", true)
                        activity.startActivity(intent)
                        AppUtils.applyActivityTransition(activity, true)

                    }
                    3 -> {
                        // Besides the id, the tournament screen also gets the row's tournamentName
                        // under title.
                        val intent = Intent(activity, TournamentInsightsActivityKt::class.java)
                        intent.putExtra("isSample", true)
                        intent.putExtra("tournament_id", (activity.proFeaturesAdapter!!.getData()[position]!! as TitleValueModel).id)
                        intent.putExtra("title", (activity.proFeaturesAdapter!!.getData()[position]!! as TitleValueModel).tournamentName)
                        activity.startActivity(intent)
                        AppUtils.applyActivityTransition(activity, true)
                    }
                }
            }
        }
    }
}
