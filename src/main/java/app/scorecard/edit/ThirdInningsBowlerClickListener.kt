/*
 * Opens ChangesPlayerActivityKt when the bowler label in a third-innings over row is tapped. It
 * sends the first bowler of that over, the bowler's team id, the match id, a bowler-change flag
 * and the row position. It starts the screen for a result with the third-innings request code, so
 * the returned change can be told apart from other innings. Plain row taps do nothing.
 */
package app.scorecard.edit

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ThirdInningsBowlerClickListener(private val activity: ScoreboardEditActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only the tvBowler child reacts; view is asserted non-null, so a null view throws.
        if (view!!.id == R.id.tvBowler) {
            val intent = Intent(activity, ChangesPlayerActivityKt::class.java)
            // The over at position must have a non-null bowlers list with at least one entry, or
            // this throws.
            intent.putExtra("extra_player", activity.overData3rdInn[position].bowlers!![0])
            intent.putExtra("teamId", activity.overData3rdInn[position].bowlers!![0].teamId)
            intent.putExtra("match_id", activity.matchId)
            intent.putExtra("extra_is_bowler_change", true)
            intent.putExtra("position", position) //position is index

            activity.startActivityForResult(intent, activity.REQUEST_BOWLER_CHANGE_3RD_INN)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }
}
