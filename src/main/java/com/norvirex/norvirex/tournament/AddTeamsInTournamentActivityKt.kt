/*
 * Hosts three tabs for choosing teams for a tournament: the user's own teams, a search page and an
 * add-team page, each a fragment in a ViewPager. Tab selection moves the pager and page swipes
 * move the tabs, so the two stay in step. Search text entered on the search tab jumps to the add
 * tab and fills the typed name there. The tournament id comes from the intent and defaults to 0
 * when absent.
 */
package com.norvirex.norvirex.tournament

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.matches.AddOrSearchTeamFragment
import com.google.android.material.tabs.TabLayout

import app.match.ui.AddTeamFragment
import app.tournament.ui.TournamentMyTeamsFragment
import app.tournament.ui.TabPagerAdapter

import io.fabric.sdk.android.Fabric

class AddTeamsInTournamentActivityKt : BaseActivity(), TabLayout.OnTabSelectedListener, AddOrSearchTeamFragment.SearchListener {


    var pagerAdapter: TabPagerAdapter? = null
    var tournamentId = 0

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    /**
     * Keeps the pager on the same page as the tapped tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val pager = findViewById<ViewPager>(R.id.pager)
        pager.currentItem = tab!!.getPosition()
    }

    override fun onSearchTextEntered(searchText: String?) {
        if (pagerAdapter != null) {
            // Index 2 relies on the order in initTabs, where AddTeamFragment is added third;
            // changing that order breaks this cast.
            val tab = (pagerAdapter as TabPagerAdapter).getItem(2) as AddTeamFragment
            findViewById<ViewPager>(R.id.pager).currentItem = 2
            tab.fillSearchName(searchText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_team_selection)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val ab = supportActionBar
        ab!!.setElevation(0.toFloat())
        ab.setDisplayHomeAsUpEnabled(true)
        title = "Select Teams"
        initTabs()
        // Read after initTabs; stays 0 if the extra is missing.
        if (intent.hasExtra("tournament_id")) {
            tournamentId = intent.getIntExtra("tournament_id", 0)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)

    }

    fun initTabs() {
        val layoutInternet = findViewById<View>(R.id.layoutNoInternet)
        layoutInternet.visibility = View.GONE


        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
        val fm = supportFragmentManager
        pagerAdapter = TabPagerAdapter(fm, tabLayout.tabCount)

        var tab: Fragment = TournamentMyTeamsFragment()
        var title = getString(R.string.fr_my_teams)
        pagerAdapter!!.addFragment(tab, title)

        tab = AddOrSearchTeamFragment()
        title = getString(R.string.search)
        pagerAdapter!!.addFragment(tab, title)

        tab = AddTeamFragment()
        title = getString(R.string.btn_title_add)

        pagerAdapter!!.addFragment(tab, title)

        val pager = findViewById<ViewPager>(R.id.pager)
        // Sized from the adapter's count so every page is kept alive rather than recreated when
        // scrolled off screen.
        pager.offscreenPageLimit = pagerAdapter!!.count
        tabLayout.setupWithViewPager(pager)
        // Together with onTabSelected this links tabs and pages in both directions.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        pager.adapter = pagerAdapter
        tabLayout.addOnTabSelectedListener(this)
    }
}
