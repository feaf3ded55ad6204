package com.norvirex.norvirex.team

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.challenges.ArrangeMatchClickListener
import app.challenges.ArrangeMatchRunnable
import app.challenges.GroundsCallback
import app.challenges.PendingCountRunnable
import app.challenges.PlayerMatchesFragment
import app.challenges.ShowcaseStepListener
import app.challenges.TeamSearchFragment
import app.tournament.ui.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.login.TeamFragment
import com.norvirex.norvirex.model.FilterModel
import widget.popup.ShowcaseView

/**
 * Challenge a team for a match: teams around the user's city (the city can be changed through the
 * filter), a team search, and the challenges sent and received with a badge of new ones.
 */
class ArrangeMatchActivityKt : BaseActivity() {
    val filterModels = ArrayList<FilterModel>()
    var pagerAdapter: TabPagerAdapter? = null
    var teamFragment: TeamFragment? = null
    private var showcase: ShowcaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_match)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        title = getString(R.string.menu_arrange_match)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(com.norvirex.norvirex.R.id.tabLayout)
        teamFragment = TeamFragment()
        pagerAdapter = TabPagerAdapter(supportFragmentManager, 0)
        pagerAdapter!!.addFragment(teamFragment!!, getString(R.string.fr_teams_around_you))
        pagerAdapter!!.addFragment(TeamSearchFragment(), getString(R.string.tab_search_team))
        pagerAdapter!!.addFragment(PlayerMatchesFragment(), getString(R.string.challenge))
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = pagerAdapter!!.count
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Opening the challenges page clears the badge of new ones and loads the challenges.
                if (position == 2) {
                    Handler().post(ArrangeMatchRunnable(this@ArrangeMatchActivityKt))
                    (pagerAdapter!!.getItem(2) as PlayerMatchesFragment).onRefresh()
                }
            }
        })
        getShowcaseTargetView()!!.setOnClickListener(ArrangeMatchClickListener(this))
        // The pager adds the teams page after this returns, so its first load waits a moment.
        val user = NorviRex.getInstance().currentUser
        if (user != null) {
            val cityName = NorviRex.getInstance().appManager.getCityNameFromId(user.cityId)
            Handler().postDelayed({ teamFragment?.resetAndReload(true, cityName) }, 500)
        }
    }

    /**
     * Loads the cities that have grounds, then offers them as the filter.
     */
    fun startArrangeMatch() {
        val dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("get_ground_cities",
            NorviRex.apiClient.getGroundCities(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken),
            GroundsCallback(this, dialog))
    }

    /**
     * Lets the user pick one of the loaded cities; the teams page then lists the teams around it.
     */
    fun showFilteredResults() {
        if (filterModels.isEmpty()) return
        val names = filterModels.map { it.name }.toTypedArray()
        val checked = filterModels.indexOfFirst { it.isCheck }
        AlertDialog.Builder(this)
            .setTitle(R.string.title_pick_city)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                for (i in filterModels.indices) filterModels[i].isCheck = i == which
                dialog.dismiss()
                teamFragment?.resetAndReload(true, filterModels[which].name)
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            }
            .show()
    }

    fun updatePendingCount(count: Int) {
        runOnUiThread(PendingCountRunnable(this, count))
    }

    fun getPendingCountView(): TextView? = findViewById(R.id.tvPendingCount)

    fun getShowcaseTargetView(): View? = findViewById(R.id.tvCityFilter)

    /**
     * After the teams page's help, points at the city filter.
     */
    fun continueShowcase() {
        showStep(getShowcaseTargetView() ?: return, getString(R.string.filter))
    }

    /**
     * Shows the filter step again (after the guide's language changed on it).
     */
    fun onShowcaseFinished() {
        continueShowcase()
    }

    fun showSearchTeamHelp(view: View) {
        showStep(view, getString(R.string.tab_search_team))
    }

    fun hideShowcase() {
        showcase?.hide()
        showcase = null
    }

    private fun showStep(target: View, title: String) {
        hideShowcase()
        try {
            showcase = ShowcaseView(this, target)
            showcase!!.setShowcaseType(1)
                .setTitle(title)
                .setDescription(getString(R.string.help_arrange_match))
                .setLanguage(AppUtils.getFormattedString(this, R.string.guide_language))
                .setDismissOnTouch(true).setOverlayEnabled(true)
                .setViewClickListener(target.id, ShowcaseStepListener(this))
            showcase!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.finishActivity(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("get_ground_cities")
    }
}
