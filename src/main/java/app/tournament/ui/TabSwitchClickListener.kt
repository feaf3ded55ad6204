package app.tournament.ui

import android.view.View
import com.norvirex.fcl.R
import com.google.android.material.tabs.TabLayout

/**
 * Switches to the second tab of the hosting activity.
 */
class TabSwitchClickListener(private val fragment: TournamentMyTeamsFragment) : View.OnClickListener {

    /**
     * getTabAt is zero-based, so index 1 selects the second tab.
     */
    override fun onClick(v: View?) {
        (fragment.activity!!.findViewById<View>(R.id.tabLayout) as TabLayout).getTabAt(1)!!.select()
    }
}
