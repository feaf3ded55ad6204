/*
 * Opens the full current-form list for batting insights. The intent carries the player's name as
 * title, the insight type, the player id and the six filter collections held by the hosting
 * player-insights activity. A reader of this intent must use the same key strings, including
 * "Conntent Id" with its space.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.insights.PlayerInsighsActivity

class ViewAllBattingClickListener(val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val mIntent = Intent(fragment.activity, CurrentFormViewAllActivity::class.java)
        // Each cast throws if the fragment is not hosted in a PlayerInsighsActivity, and a null
        // playerInsights sends a null title.
        mIntent.putExtra("activity_title", (fragment.activity as PlayerInsighsActivity).playerInsights?.name)
        mIntent.putExtra("extra_type", InsightsType.BATTING_INSIGHTS)
        mIntent.putExtra("Conntent Id", fragment.playerId)
        mIntent.putExtra("tournaments", (fragment.activity as PlayerInsighsActivity).tournamentFilters)
        mIntent.putExtra("overs", (fragment.activity as PlayerInsighsActivity).oversFilters)
        mIntent.putExtra("teams", (fragment.activity as PlayerInsighsActivity).teamFilters)
        mIntent.putExtra("ball_type", (fragment.activity as PlayerInsighsActivity).ballTypeFilters)
        mIntent.putExtra("match_inning", (fragment.activity as PlayerInsighsActivity).matchInningFilters)
        mIntent.putExtra("year", (fragment.activity as PlayerInsighsActivity).yearFilters)
        fragment.startActivity(mIntent)
    }
}
