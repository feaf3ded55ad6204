/*
 * Shows a team's insights on two tabbed pages, an insights page and a comparison page, and lets
 * the user narrow them by tournament through a separate filter screen. onCreate builds the pager
 * and, when online, queues the team insights request under a name so onStop can cancel it. The
 * activity hands itself to the callbacks, listeners and runnables it creates, and exposes public
 * methods and companion functions that take it as an argument. The filter lists go to the filter
 * screen, come back in onActivityResult and become a comma-joined tournamentIds string. That
 * string, the team and teamId are pushed to a page only while the page's cached reference is null,
 * so clearing the references forces a reload.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import app.tournament.ui.TabPagerAdapter
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.filter.FilterPlayerProfileActivity
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.FilterPlayerProfile
import com.norvirex.norvirex.model.Team
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import widget.popup.ShowcaseView
import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_team_insights.*
import app.insights.ui.TeamInsightsTabHelpRunnable
import app.insights.ui.TeamFilterCallback
import app.insights.ui.TeamInsightsAppBarClickListener
import app.insights.ui.TeamInsightsAppBarRunnable
import app.insights.ui.TeamInsightsCallback
import app.insights.ui.TeamInsightsFilterClickListener
import app.insights.ui.AverageRunsFragment
import app.insights.ui.TeamInsightsFragment
import app.insights.ui.TeamInsightsTargetListener
import app.insights.ui.TeamInsightsUpdater

/**
 * Listens to its own TabLayout, so tab taps and pager swipes both end in onTabSelected.
 */
class TeamInsighsActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    private var pagerAdapter: TabPagerAdapter? = null
    var gson: Gson? = null
    private var titleSpan: SpannableString? = null
    internal lateinit var shareView: View
    private var isSample = false
    /**
     * Null until a filter result with at least one checked tournament arrives; otherwise holds ids
     * such as "4,9".
     */
    var tournamentIds: String? = null
    /**
     * Not set in this class; updateFilterView copies it onto the badge.
     */
    var tournamentCount: Int = 0
    var associationId: String? = null
    var associationYearId: String? = null
    var fightingTotal: String? = null
    var teamName: String? = null
    var tvBadgeCount: TextView? = null
    /**
     * Number of checked tournaments, recounted from zero on each filter result by
     * buildTournamentIds.
     */
    private var filterCount: Int = 0
    private var currentPosition: Int = 0
    /**
     * A null reference here or in compareFragment means that page still needs its data pushed by
     * selectFragment.
     */
    private var teamInsightsFragment: TeamInsightsFragment? = null
    private var compareFragment: AverageRunsFragment? = null
    var team: Team?=null
    /**
     * Replaced in onCreate from the "teamId" extra; fetchTeamFilters converts it with toInt, so it
     * must hold a number.
     */
    private var teamId: String ="0"

    private var filterMenuItem: MenuItem? =null
    val filterData = ArrayList<FilterPlayerProfile>()
    var matchInningFilters =ArrayList<FilterModel>()
    var ballTypeFilters =ArrayList<FilterModel>()
    var teamFilters =ArrayList<FilterModel>()
    var tournamentFilters =ArrayList<FilterModel>()
    /**
     * Read by onCreateOptionsMenu, so it takes effect only after invalidateOptionsMenu rebuilds
     * the menu.
     */
    private var isFilterVisible: Boolean = true
    private val filterRequestCode: Int = 501
    var oversFilters=ArrayList<FilterModel>()
    var showcaseView: ShowcaseView? = null
    private var isRefreshing: Boolean? = false
    /**
     * Set in onStop when the filter request was interrupted, and read in onStart to send it again.
     */
    private var teamFiltersPending: Boolean = false
    private var filterDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_team_insights)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // teamId must be set before setupViews and fetchTeamInsights, which both read it.
        teamId = intent.getStringExtra("teamId")

        gson = Gson()
        collapsing_toolbar!!.title = " "
        setupViews()
        // Offline, the app bar is collapsed and the no-internet view takes over the container; no
        // request is sent until its click listener acts.
        if (!AppUtils.isNetworkAvailable(this)) {
            app_bar_layout.setExpanded(false)
            showNoInternetView(R.id.layoutNoInternet, R.id.container, TeamInsightsAppBarClickListener(this))
        } else {
            layoutNoInternet!!.visibility = View.GONE
            fetchTeamInsights()
        }

        // An analytics failure is caught and printed so it cannot stop the screen from opening.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("User_Visits_Team_Insights")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Gives the whole title one Roboto Slab typeface span from index 0 to its length; without an
     * action bar the platform title is used unchanged.
     */
    override fun setTitle(title: CharSequence) {

        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.title = s
            AppUtils.applyActionBarTitle(s.toString(), supportActionBar, this)

        } else {
            super.setTitle(title)
        }
    }

    private fun setupViews() {

        // isSample becomes true only here, and the menu is rebuilt so it can reflect the sample
        // state.
        if (intent.hasExtra("isSample") && intent.extras!!.getBoolean("isSample", false)) {
            isSample = intent.extras!!.getBoolean("isSample", false)
            invalidateOptionsMenu()
            lnrSampleNote.visibility = View.VISIBLE
            // Leaves room at the bottom for the sample note
            viewPager.setPadding(0, 0, 0, AppUtils.convertDpToPixels(this, 36))
        } else {
            lnrSampleNote.visibility = View.GONE
            viewPager.setPadding(0, 0, 0, 0)
        }
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.addOnTabSelectedListener(this)
        val fm = supportFragmentManager
        // The "position" extra picks the opening tab, defaulting to the first.
        currentPosition = intent.getIntExtra("position", 0)
        pagerAdapter = TabPagerAdapter(fm, tabLayout.tabCount)
        pagerAdapter!!.addFragment(TeamInsightsFragment(), getString(R.string.team_insights))
        pagerAdapter!!.addFragment(AverageRunsFragment(), getString(R.string.team_compare))
        // A limit equal to the page count keeps every page's fragment alive rather than destroying
        // pages off screen.
        viewPager.offscreenPageLimit = pagerAdapter!!.count
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = pagerAdapter
        // Swipes select the matching tab, so onTabSelected also runs for swipes.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager.currentItem = currentPosition
        collapsing_toolbar.title = " "
    }

    /**
     * Data is pushed only when the page's reference is null and the fragment is added. For
     * example, after a filter result clears both references, the current page reloads with the new
     * tournamentIds, and the other page reloads when it is next selected.
     */
    fun selectFragment(position: Int) {
        Logger.d(" position $position")
        currentPosition = position
        when (pagerAdapter!!.getCachedFragment(position)) {
            is TeamInsightsFragment -> {
                if (teamInsightsFragment == null) {
                    teamInsightsFragment = pagerAdapter!!.getCachedFragment(position) as TeamInsightsFragment?
                    if (teamInsightsFragment != null && teamInsightsFragment!!.isAdded) {
                        teamInsightsFragment!!.updateData(teamId, this.tournamentIds,this.team)
                    }
                }

            }
            is AverageRunsFragment -> {
                if (compareFragment== null) {
                    compareFragment = pagerAdapter!!.getCachedFragment(position) as AverageRunsFragment
                    if (compareFragment != null && compareFragment!!.isAdded) {
                        // The comparison page gets empty strings for its last three arguments.
                        compareFragment!!.updateData(this.team,this.teamId,this.tournamentIds,"","","")
                    }
                }
            }
        }
    }

    /**
     * Runs again after every invalidateOptionsMenu, so the badge view is looked up afresh and
     * refilled with filterCount each time.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        filterMenuItem = menu.findItem(R.id.action_filter)
        menu.findItem(R.id.action_search).isVisible = false
        filterMenuItem!!.isVisible = isFilterVisible
        val menuItem = menu.findItem(R.id.action_filter)
        val actionView = menuItem.actionView
        tvBadgeCount = actionView.findViewById<View>(R.id.txtCount) as TextView
        updateFilterCount(filterCount)
        // The click is taken on the filter item's action view, and the listener receives the
        // activity.
        actionView.setOnClickListener(TeamInsightsFilterClickListener(this))

        // Called on every menu rebuild, so the help is scheduled again until the "pref_tab_help"
        // flag is true.
        showTabHelpIfNeeded()
        return true
    }

    /**
     * Reads the flag only and never writes it; when it is unset, the runnable is posted to run
     * after 1000 ms.
     */
    fun showTabHelpIfNeeded() {
        val pref = PrefsHelper.getInstance(this, PrefKeys.APP_PREF)!!
        val isShown = pref.getBoolean("pref_tab_help", false)

        if (isShown)
            return

        try {
            val handler = Handler()
            val r = TeamInsightsTabHelpRunnable(this)
            handler.postDelayed(r, 1000)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Up sets RESULT_OK and finishes, then still falls through to the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(this)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back does the same as Up instead of the default back handling.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        AppUtils.finishActivity(this)
    }

    /**
     * Sends the five filter lists and filterData, all of which come back in onActivityResult under
     * filterRequestCode.
     */
    fun openFilter() {
        val intent = Intent(this, FilterPlayerProfileActivity::class.java)
        intent.putExtra("playerId", 0)
        intent.putExtra("title", "Stats")
        intent.putExtra("tournaments", tournamentFilters)
        intent.putExtra("teams", teamFilters)
        intent.putExtra("ball_type", ballTypeFilters)
        intent.putExtra("match_inning", matchInningFilters)
        intent.putExtra("overs", oversFilters)
        intent.putParcelableArrayListExtra("filter_data", filterData)
        startActivityForResult(intent, filterRequestCode)
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, a cancel, or missing data leaves all filter state unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == filterRequestCode && data != null) {
            // Reset first because buildTournamentIds only increments it.
            filterCount=0
            tournamentFilters=data.getParcelableArrayListExtra<FilterModel>("tournaments")
            teamFilters=data.getParcelableArrayListExtra<FilterModel>("teams")
            ballTypeFilters=data.getParcelableArrayListExtra<FilterModel>("ball_type")
            matchInningFilters=data.getParcelableArrayListExtra<FilterModel>("match_inning")
            oversFilters=data.getParcelableArrayListExtra<FilterModel>("overs")

            tournamentIds = buildTournamentIds()
            if (filterCount > 0)
                updateFilterCount(filterCount)
            else
                updateFilterCount(0)

            // Rebuilds the menu so the badge and filter item are refreshed.
            invalidateOptionsMenu()

            // Clearing both references makes selectFragment push the new tournamentIds again.
            teamInsightsFragment = null
            compareFragment = null
            selectFragment(viewPager.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()
        if (teamFiltersPending) {
            fetchTeamFilters()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelled by the same names they were queued under.
        ApiCallManager.cancelCall("get_team_profile_insights")
        ApiCallManager.cancelCall("get_team_profile_insights_stat")
        // A filter request still running (its dialog up) is dropped with its dialog and sent
        // again when the screen starts.
        teamFiltersPending = filterDialog?.isShowing == true
        filterDialog?.dismiss()
        ApiCallManager.cancelCall("team_filter_data")
    }

    /**
     * The progress dialog goes to the callback with the activity. On the first load tournamentIds
     * is null, meaning no tournament filter.
     */
    fun fetchTeamInsights() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue("get_team_profile_insights", NorviRex.apiClient.getTeamProfileInsight(AppUtils.getApiHeader(this),
                NorviRex.getInstance().authToken, teamId, tournamentIds), TeamInsightsCallback(this, dialog))
    }

    fun dismissShowcase() {
        showcaseView?.dismiss()
    }

    /**
     * Builds a Roboto Slab span for the given name and stores it in titleSpan; it does not set the
     * action bar title.
     */
    fun updateTitleSpan(name: String) {
        titleSpan = SpannableString(
                name
        )
        titleSpan!!.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0,
                titleSpan!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Any earlier showcase is dismissed first, so only one overlay is shown; one listener handles
     * both the language text and the target view.
     */
    fun showTabHelp(view: View?) {
        if (view == null)
            return

        val showcaseListener = TeamInsightsTargetListener(this, view)

        dismissShowcase()
        showcaseView = ShowcaseView(this, view)
        showcaseView!!.setShowcaseMode(1)
            .setTitleText(AppUtils.getLocaleString(this, R.string.tab_help_title))
            .setDescriptionText(AppUtils.getLocaleString(this, R.string.tab_help))
            .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language))
            .addClickListener(R.id.tvShowCaseLanguage, showcaseListener)
            .setTargetClickListener(view.id, showcaseListener)
            .setTargetOffset(AppUtils.convertDpToPixels(this, -4).toFloat())
        showcaseView!!.show()
    }

    /**
     * Waits 100 ms before running the app-bar runnable.
     */
    fun showTabHelpDelayed() {
        val handler = Handler()
        val r = TeamInsightsAppBarRunnable(this)
        handler.postDelayed(r, 100)


    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Selecting the second tab schedules its help, then loads that page's data.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
        if (tab.position == 0) {

        } else if (tab.position == 1) {
            showTabHelpDelayed()
        }
        selectFragment(tab.position)
        collapsing_toolbar.title = " "
        // The filter action is only offered on the first tab
        isFilterVisible= tab.position == 0
        invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    // Joins the ids of the checked tournaments with commas and counts them as active filters
    fun buildTournamentIds(): String? {
        // This local shadows the field; the caller assigns the result to the field.
        var tournamentIds: String? = null
        if (tournamentFilters.size > 0) {
            for (i in tournamentFilters.indices) {
                if (tournamentFilters[i].isCheck) {
                    filterCount++
                    tournamentIds = if (AppUtils.isEmptyString(tournamentIds))
                        tournamentFilters[i].id
                    else
                        tournamentIds + "," + tournamentFilters[i].id
                }
            }
        }
        // Null when no tournament is checked or the list is empty.
        return tournamentIds
    }

    /**
     * The dialog is kept so onStop can tell whether this request was still running.
     */
    fun fetchTeamFilters() {
        val dialog = AppUtils.showProgress(this, true)
        filterDialog = dialog

        ApiCallManager.enqueue("team_filter_data", NorviRex.apiClient.getTeamFilter(AppUtils.getApiHeader(this),
            NorviRex.getInstance().authToken, teamId.toInt()), TeamFilterCallback(this, dialog))
    }

    /**
     * Plain findViewById lookup; returns null when no view has the id.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    // The tournament filters just built are counted on the badge and offered on the filter screen.
    fun updateFilterView() {
        // Overwrites the count from buildTournamentIds with tournamentCount, then opens the filter
        // screen.
        filterCount = tournamentCount
        updateFilterCount(filterCount)
        openFilter()
    }

    companion object {
        @JvmStatic
        fun setTeamName(activity: TeamInsighsActivity, name: String?) {
            activity.teamName = name
        }

        @JvmStatic
        fun getTeamName(activity: TeamInsighsActivity): String? = activity.teamName

        @JvmStatic
        fun getTeamId(activity: TeamInsighsActivity): String = activity.teamId

        // The header is loaded: the selected page gets the team and loads its insights.
        @JvmStatic
        fun loadTeamInsights(activity: TeamInsighsActivity, teamId: String) {
            // Only a page whose cached reference is still null receives the new teamId.
            activity.teamId = teamId
            activity.selectFragment(activity.viewPager.currentItem)
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the badge view; the update runs on the UI
     * thread, so this can be called from other threads.
     */
    fun updateFilterCount(size: Int) {
        if (tvBadgeCount != null) {
            runOnUiThread(TeamInsightsUpdater(this,size))
        }
    }
}
