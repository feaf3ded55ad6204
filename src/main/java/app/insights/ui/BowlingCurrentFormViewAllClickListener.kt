/*
 * Opens the screen that lists the full current-form history for bowling insights, passing the
 * player name and each filter held by the host activity as intent extras. The fragment's activity
 * is cast to PlayerInsighsActivity for every extra, so the fragment must be hosted by that
 * activity or the cast throws.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.insights.PlayerInsighsActivity

/**
 * Handles click on "view all" for current form insights.
 */
class BowlingCurrentFormViewAllClickListener(
    private val fragment: BowlingInsightsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, CurrentFormViewAllActivity::class.java)
        
        // The safe call means a missing playerInsights yields a null title extra rather than an
        // exception.
        intent.putExtra("activity_title", (fragment.activity as PlayerInsighsActivity).playerInsights?.getName())
        
        intent.putExtra("extra_type", InsightsType.BOWLING_INSIGHTS)
        
        // The receiving screen must read this exact key string to get the content id.
        intent.putExtra("Conntent Id", fragment.getContentId())
        
        intent.putExtra("tournaments", (fragment.activity as PlayerInsighsActivity).tournamentFilters)
        
        intent.putExtra("overs", (fragment.activity as PlayerInsighsActivity).oversFilters)
        
        intent.putExtra("teams", (fragment.activity as PlayerInsighsActivity).teamFilters)
        
        intent.putExtra("ball_type", (fragment.activity as PlayerInsighsActivity).ballTypeFilters)
        
        intent.putExtra("match_inning", (fragment.activity as PlayerInsighsActivity).matchInningFilters)
        
        intent.putExtra("year", (fragment.activity as PlayerInsighsActivity).yearFilters)
        
        fragment.startActivity(intent)
    }
}
