/*
 * Opens the scoreboard for a match tapped in the tournament insights score card list. Only the
 * tvMatchScoreCard child reacts; simple item taps do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.model.ScoreOnGroundData
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ScoreCardClickListener(private val fragment: TournamentInsightsFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // view and the fragment's activity must be non-null, or !! throws.
        if (view!!.id == R.id.tvMatchScoreCard) {
            val intent = Intent(fragment.activity!!, ScoreBoardActivity::class.java)
            intent.putExtra("showHeroes", true)
            intent.putExtra("fromMatch", true)
            // When the adapter is null the scoreboard still opens, but without a match_id extra.
            if (fragment.scoreCardAdapter != null) {
                // The row at the tapped position is cast to ScoreOnGroundData to read its matchId.
                intent.putExtra("match_id", (fragment.scoreCardAdapter!!.getData()[position] as ScoreOnGroundData).matchId)
            }
            // The activity is started from the fragment, not from its activity.
            fragment.startActivity(intent)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
