/*
 * Click handler that passes index 1, the second tab, to MatchInfoFragment.onTeamPlayerSelected for
 * its owner.
 */
package app.scorecard.listeners

import android.view.View

class SecondTabClickListener(private val owner: MatchInfoFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        MatchInfoFragment.onTeamPlayerSelected(owner, 1)
    }

}
