/*
 * Shows the tab showcase anchored on the top card of the ground insights, then records
 * pref_tab_help as true in the tab help preferences.
 */
package app.insights.ui

import androidx.cardview.widget.CardView
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.R

internal class ShowTabHelpRunnable(private val fragment: TournamentGroundInsightsFragment) : Runnable {
    override fun run() {
        // requireView throws if the fragment's view is gone by the time this runs.
        fragment.showTabShowcase(fragment.requireView().findViewById<CardView>(R.id.cardTop))
        val prefHelper = PrefsHelper.getInstance(fragment.activity, PrefKeys.TAB_HELP)!!
        prefHelper.putBoolean("pref_tab_help", true)
    }

}
