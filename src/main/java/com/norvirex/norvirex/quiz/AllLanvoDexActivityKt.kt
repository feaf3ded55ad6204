/*
 * Shows quizzes or polls in two tabs, on-going and attempted, each backed by a LanvoDexFragment.
 * The mode comes from the "extra_is_quiz" extra and defaults to quiz. setupTabs builds the tabs, a
 * TabPagerAdapter with two fragments, and a two-way link between pager and tabs. loadTabFragment
 * reloads each fragment only once, remembering it in nonAttemptedFragment or attemptedFragment.
 * rebuildPager clears those fields and installs a fresh adapter, so the next load reloads again.
 */
package com.norvirex.norvirex.quiz

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.norvirex.norvirex.R
import com.google.android.material.tabs.TabLayout

import com.norvirex.android.util.AppUtils
import app.tournament.ui.TabPagerAdapter
import app.lanvodex.AllLanvoDexTabRunnable
import app.lanvodex.AllLanvoDexFirstTabRunnable
import app.lanvodex.LanvoDexFragment

class AllLanvoDexActivityKt : AppCompatActivity(), TabLayout.OnTabSelectedListener {

    /**
     * A non-null value means the tab has already been reloaded. rebuildPager resets it to null.
     */
    private var nonAttemptedFragment: LanvoDexFragment? = null
    private var attemptedFragment: LanvoDexFragment? = null

    /**
     * Passed to every reloadWithType call, and it also picks the title.
     */
    private var isQuizMode = true

    var pagerAdapter: TabPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_team_selection)


        setSupportActionBar(findViewById(R.id.toolbar))

        if (intent.hasExtra("extra_is_quiz")) {
            // The extra must hold a Boolean, or this cast throws.
            isQuizMode = intent.extras.get("extra_is_quiz") as Boolean
        }

        if (isQuizMode)
            title = getString(R.string.title_quizzes_activity)
        else
            title = getString(R.string.title_polls_activity)

        // Elevation 0 removes the bar's shadow.
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        setupTabs()
    }

    fun setupTabs() {
        findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_on_going)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_attempted)))

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)


        // tabCount is 2 here because both tabs were just added.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabLayout.tabCount)

        // Order matters: index 0 is loaded as "nonattempted" and index 1 as "attempted" in
        // loadTabFragment.
        pagerAdapter!!.fragments.add(LanvoDexFragment())
        pagerAdapter!!.fragments.add(LanvoDexFragment())
        val viewPager = findViewById<ViewPager>(R.id.pager)
        // Paging updates the tab, and the listener added below moves the pager when a tab is
        // tapped.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager.adapter = pagerAdapter
        tabLayout.addOnTabSelectedListener(this)



        //first reload first tab
        Handler().postDelayed(AllLanvoDexFirstTabRunnable(this), 500)
    }

    fun rebuildPager() {
        nonAttemptedFragment = null
        attemptedFragment = null



        val viewPager = findViewById<ViewPager>(R.id.pager)
        // The current page is saved before the adapter is replaced, so the same tab can be
        // restored and reloaded.
        val pos = viewPager.currentItem

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabLayout.tabCount)
        pagerAdapter!!.fragments.add(LanvoDexFragment())
        pagerAdapter!!.fragments.add(LanvoDexFragment())

        viewPager.adapter = pagerAdapter
        Handler().postDelayed(AllLanvoDexTabRunnable(this, pos), 500)
        viewPager.currentItem = pos
    }

    /**
     * Public entry point to the private loadTabFragment.
     */
    fun handleTabPosition(pos: Int) = loadTabFragment(pos)

    private fun loadTabFragment(pos: Int) {
        when {
            pos == 0 -> {

                // If getCachedFragment returns null, the field stays null and a later call tries
                // again. Example: the first call with pos 0 reloads "nonattempted", and later
                // calls skip it. Positions other than 0 and 1 do nothing.
                if (nonAttemptedFragment == null) {
                    nonAttemptedFragment = pagerAdapter!!.getCachedFragment(pos) as LanvoDexFragment?
                    nonAttemptedFragment?.reloadWithType("nonattempted", isQuizMode)
                }
            }
            pos == 1 -> {
                if (attemptedFragment == null) {
                    attemptedFragment = pagerAdapter!!.getCachedFragment(pos) as LanvoDexFragment?
                    attemptedFragment?.reloadWithType("attempted", isQuizMode)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // Home finishes the activity but still passes the item to super.
        if (item!!.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When an action bar exists, the title is wrapped in a full-length span with the
     * roboto_slab_regular font and also passed as a plain string to AppUtils.setActionBarTitle.
     * Without an action bar, the default handling is used.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val typeFace = ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)
            val newTitle = SpannableString(title)
            newTitle.setSpan(typeFace, 0, newTitle.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(newTitle)
            AppUtils.setActionBarTitle(newTitle.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }

    }

    /**
     * Moves the pager, then loads that tab's fragment if it has not been loaded yet.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewPager = findViewById<ViewPager>(R.id.pager)
        viewPager.currentItem = tab!!.getPosition()
        loadTabFragment(tab.getPosition())
    }

    /**
     * Intentionally empty, as are the reselect events below.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
