package com.norvirex.norvirex.insights

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.insights.ui.ExpandAppBarListener
import app.insights.ui.InsightsFragment
import app.insights.ui.InsightsTournamentsFragment
import app.insights.ui.InsightsHistoryStartupRunnable
import app.insights.ui.MatchInsightsHistoryFragment
import app.tournament.ui.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.ProPopUps

/**
 * The insights a pro member has viewed: players, teams and matches, one tab each. Opened with
 * "extra_is_trial" it lists the trial insights instead and shows the passed popup once.
 */
class InsightsHistoryActivityKt : BaseActivity() {

    var selectedPosition = 0
    lateinit var pagerAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_history)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_insights_history)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val pager = findViewById<ViewPager>(R.id.pager)
        pagerAdapter = TabPagerAdapter(supportFragmentManager, 0)
        pagerAdapter.addFragment(InsightsFragment(), getString(R.string.title_insights_history_players))
        pagerAdapter.addFragment(InsightsFragment(), getString(R.string.title_teams))
        pagerAdapter.addFragment(MatchInsightsHistoryFragment(), getString(R.string.title_matches))
        pagerAdapter.addFragment(InsightsTournamentsFragment(), getString(R.string.title_insights_history_tournaments))
        pager.adapter = pagerAdapter
        pager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
                if (!hasList(position)) loadPage(position)
            }
        })
        if (!AppUtils.isNetworkAvailable(this)) showNoInternetView(R.id.layoutNoInternet, R.id.pager, ExpandAppBarListener(this))
        Handler().post(InsightsHistoryStartupRunnable(this))
        refreshHistory(this)
    }

    /** Trial members come here with "extra_is_trial"; their lists come from the trial endpoints. */
    fun isPopupMode(): Boolean = intent.getBooleanExtra("extra_is_trial", false)

    /** Shows the go-pro popup passed as "extra_popup_data". */
    fun showPopup() {
        val popup = intent.getParcelableExtra<ProPopUps>("extra_popup_data") ?: return
        AppUtils.showAlertDialog(this, popup.title, popup.description, popup.positiveButton,
                popup.negativeButton, null, true)
    }

    /** Starts the first page of the list at position; a page not yet created loads nothing. */
    fun loadPage(position: Int) {
        val fragment = pagerAdapter.getFragment(position) ?: return
        if (fragment.view == null) {
            return
        }
        if (fragment is InsightsFragment) {
            val type = if (position == 0) "PLAYER" else "TEAM"
            if (isPopupMode()) {
                fragment.startLoadingByType(type, position == 0)
            } else {
                fragment.loadForType(type, position == 0)
            }
        } else if (fragment is MatchInsightsHistoryFragment) {
            if (isPopupMode()) {
                fragment.loadTrialInsights(null, null, true)
            } else {
                fragment.loadInsightHistory(null, null, true)
            }
        } else if (fragment is InsightsTournamentsFragment) {
            if (isPopupMode()) {
                fragment.fetchTrialInsights(null, null, true)
            } else {
                fragment.fetchInsightHistory(null, null, true)
            }
        }
    }

    /**
     * Whether the tab's list came (each list's answer keeps its response) or is on its way (its request flag, which an
     * error answer or the screen's stop clears); a tab visited again keeps its list.
     */
    private fun hasList(position: Int): Boolean = when (val fragment = pagerAdapter.getFragment(position)) {
        is InsightsFragment -> fragment.baseResponse != null || fragment.requestInFlight
        is MatchInsightsHistoryFragment -> fragment.response != null || fragment.requestPending
        is InsightsTournamentsFragment -> fragment.lastResponse != null || fragment.isRequesting
        else -> false
    }

    /** Back from Home: the shown tab, whose request the stop may have cancelled, asks again. */
    override fun onRestart() {
        super.onRestart()
        if (!hasList(selectedPosition)) loadPage(selectedPosition)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Reloads the list of the selected tab from its first page. */
        @JvmStatic
        fun refreshHistory(owner: InsightsHistoryActivityKt) {
            // A pager hidden while offline makes its pages at its next layout, so the load waits for it.
            owner.findViewById<ViewPager>(R.id.pager).post { owner.loadPage(owner.selectedPosition) }
        }
    }
}
