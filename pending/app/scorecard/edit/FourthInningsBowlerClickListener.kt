package app.scorecard.edit

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

/**
 * Opens ChangesPlayerActivityKt to swap the first bowler of a fourth-innings commentary row; the
 * result comes back under fourthInningsRequestCode.
 */
class FourthInningsBowlerClickListener(private val activity: ScoreboardEditActivityKt) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)
        // Only taps on the bowler label react; other child views of the row are ignored.
        if (view!!.id == R.id.tvBowler) {
            val intent = Intent(activity, ChangesPlayerActivityKt::class.java)
            // The row must hold at least one bowler; null or empty bowlers throws here.
            intent.putExtra("extra_player", activity.fourthInningsCommentary[position].bowlers!![0])
            intent.putExtra("teamId", activity.fourthInningsCommentary[position].bowlers!![0].teamId)
            intent.putExtra("match_id", activity.matchId)
            intent.putExtra("extra_is_bowler_change", true)
            intent.putExtra("position", position) //position is index

            activity.startActivityForResult(intent, activity.fourthInningsRequestCode)
        }
    }

    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {

    }
}
