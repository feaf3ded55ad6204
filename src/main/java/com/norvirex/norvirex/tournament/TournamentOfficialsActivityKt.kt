/*
 * Hosts a tabbed pager of OfficialsFragment pages, one per official type, set up from the
 * launching intent. onCreate reads the extras first and only then builds the tabs, because the tab
 * set and the title depend on the select flag and the official type. Without the select flag the
 * pager shows umpire and commentator pages. With it, only the page for the requested type is
 * added, the tab strip is hidden and the title names that type. Tab taps and page swipes are kept
 * in step by the listeners wired in setupTabs.
 */
package com.norvirex.norvirex.tournament

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.tournament.ui.TabPagerAdapter
import app.tournament.ui.OfficialsFragment
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.google.android.material.tabs.TabLayout
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_team_selection.*

class TournamentOfficialsActivityKt : BaseActivity(), TabLayout.OnTabSelectedListener {
    var pagerAdapter: TabPagerAdapter? = null
    private var tournamentId = 0
    private var selectTournament = false
    // Type codes passed to OfficialsFragment.newInstance and compared with the official_type
    // extra, so the extra must use these same numbers to match.
    private val umpireType = 1
    private val scorerType = 2
    private val commentatorType = 3
    // Stays -1 when the extra is absent, which matches no type: in select mode that leaves the
    // pager with no pages and the title falls back to the literal "Select".
    private var officialType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_team_selection)
        setSupportActionBar(toolbar)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_activity_add_tournament_officials)

        readIntentExtras()
        setupTabs()
    }

    private fun readIntentExtras() {
        if (intent.hasExtra("tournament_id")) {
            tournamentId = intent.getIntExtra("tournament_id", 0)
        }
        if (intent.hasExtra("extra_select_tournament")) {
            selectTournament = intent.getBooleanExtra("extra_select_tournament", false)
        }
        if (intent.hasExtra("official_type")) {
            officialType = intent.getIntExtra("official_type", -1)
        }
    }

    private fun setupTabs() {
        layoutNoInternet.visibility = View.GONE

        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabLayout.tabCount)
        // Example: with select off there are two pages, umpire and commentator, because the scorer
        // page is only ever added in select mode; with select on and type 2, the scorer page is
        // the only page.
        if (!selectTournament || (selectTournament && officialType == umpireType)) {
            pagerAdapter!!.addFragment(OfficialsFragment.newInstance(umpireType), getString(R.string.umpire))
        }
        if (selectTournament && officialType == scorerType) {
            pagerAdapter!!.addFragment(OfficialsFragment.newInstance(scorerType), getString(R.string.select_scorer))
        }
        if (!selectTournament || (selectTournament && officialType == commentatorType)) {
            pagerAdapter!!.addFragment(OfficialsFragment.newInstance(commentatorType), getString(R.string.commentator))
        }

        // Keeps every added page alive, so switching tabs does not recreate the fragments.
        pager.offscreenPageLimit = pagerAdapter!!.count
        tabLayout.setupWithViewPager(pager)
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        pager.adapter = pagerAdapter
        tabLayout.addOnTabSelectedListener(this@TournamentOfficialsActivityKt)
        if (selectTournament) {
            tabLayout.visibility = View.GONE
            title = when (officialType) {
                umpireType -> {
                    getString(R.string.title_select_umpire)
                }
                scorerType -> {
                    getString(R.string.select_scorer)
                }
                commentatorType -> {
                    getString(R.string.title_select_commentator)
                }
                else -> {
                    "Select"
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        pager.currentItem = tab!!.position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
