/*
 * On click, passes the fragment, its selectedPlayerId and the player's pkPlayerId to
 * openPlayerProfile.
 */
package app.insights.ui

import android.view.View

 internal class BattingComparisonPlayerBClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        openPlayerProfile(fragment,fragment.selectedPlayerId!!, fragment.player!!.pkPlayerId)
    }
}
