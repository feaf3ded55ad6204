/*
 * Shows a tournament's insights as two swipeable tabs, Ground and Teams. If the device is offline
 * when the screen is created, it shows a no-internet view instead. On the online path onCreate
 * calls setupTabs and then applySampleNote. Selecting a tab moves the pager, and the first
 * selection of the Teams tab also refreshes that fragment through refreshTeamFragment. Back and
 * the toolbar home button both set RESULT_OK and hide the keyboard before leaving.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.tournament.ui.TabPagerAdapter
import app.insights.ui.TournamentGroundInsightsFragment
import app.insights.ui.TournamentInsightsClickListener
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.TournamentTeamFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_tournament.*

class TournamentInsightsActivityKt : BaseActivity(), TabLayout.OnTabSelectedListener {
    // Built only by setupTabs, so it stays null on the offline path. Position 0 holds the Ground
    // fragment and position 1 holds Teams.
    var pagerAdapter: TabPagerAdapter? = null
    private var tournamentId = 0
    private var teamFragment: TournamentTeamFragment? = null
    private var title: String? = ""
    var isSample = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tournament)
        setSupportActionBar(toolbar)
        tournamentId = intent.getIntExtra("tournament_id", 0)
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            setTitle(title)
        }

        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (!AppUtils.isOnline(this)) {
            // When offline, the app bar collapses and the no-internet view replaces the tab area,
            // and neither the tabs nor the sample note are set up.
            app_bar_layout.setExpanded(false)
            showNoInternetView(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.mainLayoutForTab, TournamentInsightsClickListener(this))
        } else {
            layoutNoInternet!!.visibility = View.GONE
            setupTabs()
            applySampleNote()
        }

        // Analytics failures are printed and swallowed so they cannot stop the screen from
        // opening.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("From_Tournament_Profile_To_Tournament_Insights")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    fun applySampleNote() {
        if (intent.hasExtra("isSample") == true && intent.extras!!.getBoolean("isSample", false)) {
            isSample = intent.extras!!.getBoolean("isSample", false)
            invalidateOptionsMenu()
            lnrSampleNote.visibility = View.VISIBLE
            // Adds 36dp of bottom padding to the tab area while the sample note is visible, and
            // the else branch resets it to zero.
            mainLayoutForTab.setPadding(0, 0, 0, AppUtils.dpToPx(this, 36))
        } else {
            lnrSampleNote.visibility = View.GONE
            mainLayoutForTab.setPadding(0, 0, 0, 0)
        }
    }
    fun setupTabs() {
        layoutNoInternet.visibility = View.GONE
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabLayoutTournament.tabCount)
        tabLayoutTournament.tabMode = TabLayout.MODE_FIXED
        pagerAdapter!!.addFragment(TournamentGroundInsightsFragment(), getString(R.string.ground))
        pagerAdapter!!.addFragment(TournamentTeamFragment(), getString(R.string.fr_association_teams))
        // Keeps the tab indicator in step with page swipes. The tabs themselves are created from
        // the adapter's titles by setupWithViewPager at the end.
        pagerTournament.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayoutTournament))
        pagerTournament.adapter = pagerAdapter
        // Equals the fragment count, 2 here, so neither page is destroyed while the other is
        // shown.
        pagerTournament.offscreenPageLimit = pagerAdapter!!.count
        tabLayoutTournament.addOnTabSelectedListener(this)
        tabLayoutTournament.setupWithViewPager(pagerTournament)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        pagerTournament.currentItem = tab!!.position
        refreshTeamFragment(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    // Example: the first time tab 1 is selected, the cached fragment is a TournamentTeamFragment
    // and teamFragment is null. It is stored, and refreshTeams runs if it is attached. After that,
    // selecting tab 1 again or any selection of tab 0 changes nothing.
    private fun refreshTeamFragment(pos: Int) {
        if (pagerAdapter!!.getCachedFragment(pos) is TournamentTeamFragment && teamFragment == null) {
            teamFragment = pagerAdapter!!.getCachedFragment(pos) as TournamentTeamFragment?
            if (teamFragment != null) {
                if (teamFragment!!.activity != null) {
                    teamFragment!!.refreshTeams()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super so the caller receives RESULT_OK when this activity
        // finishes.
        setResult(Activity.RESULT_OK)
        AppUtils.hideKeyBoard(this)
        super.onBackPressed()
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                AppUtils.hideKeyBoard(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
