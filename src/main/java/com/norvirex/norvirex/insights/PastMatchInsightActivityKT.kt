/*
 * Hosts a two-tab pager of past match insights, with batting on tab 0 and bowling on tab 1.
 * setupViews builds the tabs and the adapter and links them both ways: page swipes update the
 * tabs, and onTabSelected moves the pager. The bowling fragment is looked up and told to load only
 * when its tab is first selected, and updateMatchScore later forwards the score to that same
 * cached fragment. The "isSample" intent extra shows a note bar, and tapping that note, pressing
 * back or tapping Up all finish the screen with RESULT_OK.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.crashlytics.android.Crashlytics
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import app.tournament.ui.TabPagerAdapter
import com.norvirex.norvirex.model.MatchScoreModel
import com.google.android.material.tabs.TabLayout
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_news_listing.*
import app.insights.ui.BattingInsightFragment

class PastMatchInsightActivityKT : BaseActivity(), TabLayout.OnTabSelectedListener {
    private var isSample: Boolean = false
    var matchTitle: String = ""
    private var pagerAdapter: TabPagerAdapter? = null
    private var bestBowlerFragment: MatchBowlingInsightFragment? = null
    override fun onTabSelected(tab: TabLayout.Tab?) {
        pagerNews.currentItem = tab!!.getPosition()
        // The bowling data is loaded lazily, once. After the fragment is found, bestBowlerFragment
        // is non-null and later selections skip this block. If the fragment is not cached yet, the
        // field stays null and the next selection of tab 1 tries again.
        if (tab.getPosition() == 1 && bestBowlerFragment == null) {
            if (pagerAdapter!!.getCachedFragment(tab.getPosition()) != null) {
                bestBowlerFragment = pagerAdapter!!.getCachedFragment(tab.getPosition())
                        as MatchBowlingInsightFragment

                bestBowlerFragment?.loadData()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }


    private fun setupViews() {

        layoutNoInternet.visibility = View.GONE

        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.batting)))
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.bowling)))

        tabLayoutTournament.tabGravity = TabLayout.GRAVITY_FILL
        tabLayoutTournament.tabMode = TabLayout.MODE_FIXED

        // The count is read after both tabs are added, so the adapter is built for 2 pages.
        val tabsCount = tabLayoutTournament.tabCount
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabsCount)

        // The fragments must be added in the same order as the tabs, because onTabSelected and
        // updateMatchScore expect the bowling fragment at index 1.
        pagerAdapter!!.fragments.add(BattingInsightFragment())
        pagerAdapter!!.fragments.add(MatchBowlingInsightFragment())

        pagerNews.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayoutTournament))
        pagerNews.adapter = pagerAdapter
        tabLayoutTournament.addOnTabSelectedListener(this)

        // Sample mode only starts when the extra is present and true. invalidateOptionsMenu then
        // rebuilds the menu, and the note is shown with 36 dp of bottom padding on the tab layout.
        if (intent.hasExtra("isSample") && intent.extras!!.getBoolean("isSample", false)) {
            isSample = intent.extras!!.getBoolean("isSample", false)
            invalidateOptionsMenu()

            lnrSampleNote.visibility = View.VISIBLE
            mainLayoutForTab.setPadding(0, 0, 0, AppUtils.dpToPx(this, 36))
        } else {
            lnrSampleNote.visibility = View.GONE
            mainLayoutForTab.setPadding(0, 0, 0, 0)

        }

        lnrSampleNote.setOnClickListener {
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(this@PastMatchInsightActivityKT)
        }

    }


    override fun onBackPressed() {

        // Back reports RESULT_OK and finishes through AppUtils rather than calling super.
        setResult(Activity.RESULT_OK)
        AppUtils.finishActivity(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_news_listing)


        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())

        setSupportActionBar(toolbar)

        title = getString(R.string.title_match_insight, "(Past)")
        supportActionBar!!.setElevation(0f)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupViews()

        try {
            // A failure to log analytics is caught and printed, so it cannot stop the activity
            // from being created.
            AnalyticsHelper.getInstance(this).logEventWithParams("Past_Match_Insights_Visits")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(this)
        }

        return super.onOptionsItemSelected(item)
    }

    fun setTeamsTitle(teams: String) {
        matchTitle = teams
        supportActionBar?.subtitle = teams
    }

    /**
     * The bowling page must already be cached in the adapter, because the result of
     * getCachedFragment(1) is cast to a non-null type and would throw otherwise.
     */
    fun updateMatchScore(matchScoreModel: MatchScoreModel) {
        (pagerAdapter!!.getCachedFragment(1) as MatchBowlingInsightFragment).setMatchScoreModel(matchScoreModel)
    }
}
