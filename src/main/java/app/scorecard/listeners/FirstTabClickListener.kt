/*
 * Click handler that passes index 0, the first tab, to MatchInfoFragment.onTeamPlayerSelected for
 * its owner.
 */
package app.scorecard.listeners

import android.view.View

class FirstTabClickListener(private val owner: MatchInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        MatchInfoFragment.onTeamPlayerSelected(owner, 0)
    }
}
