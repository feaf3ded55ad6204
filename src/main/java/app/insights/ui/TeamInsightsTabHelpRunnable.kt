package app.insights.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.google.android.material.tabs.TabLayout
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

class TeamInsightsTabHelpRunnable(val activity: TeamInsighsActivity) : Runnable {
    /**
     * When an object implementing interface `Runnable` is used
     * to create a thread, starting the thread causes the object's
     * `run` method to be called in that separately executing
     * thread.
     *
     *
     * The general contract of the method `run` is that it may
     * take any action whatsoever.
     *
     * @see java.lang.Thread.run
     */
    override fun run() {
        // The pref_tab_help flag is written only after setTabLayout returns without throwing; the
        // !! throws if no preferences instance is returned.
        activity.showTabHelp(activity.findViewById<TabLayout>(R.id.tabLayout))
        PrefsHelper.getInstance(
            activity.applicationContext,
            PrefKeys.APP_PREF
        )!!
            .putBoolean(
                "pref_tab_help",
                true
            )
    }
}
