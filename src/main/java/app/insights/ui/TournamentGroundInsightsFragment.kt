/*
 * Hosts a pager of TournamentInsightsFragment pages for one tournament, shows the chosen ground's
 * header, and loads page data for that ground. onViewCreated reads the tournament id from the
 * activity intent, builds the pager, requests the ground details and then wires the tab listeners.
 * Picking a ground through onResult refills the header, clears both cached page references and
 * reloads the visible page, so each page loads at most once per selection. A ground id of -1 hides
 * the second tab and pins the pager on page 0. groundList is only read in this class, by the index
 * onResult receives.
 */
package app.insights.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BookGroundModel
import app.ui.handlers.AnalyticsHelper
import app.ui.handlers.SpanResultListener
import app.tournament.ui.TabPagerAdapter
import io.fabric.sdk.android.Fabric
import widget.popup.ShowcaseView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

class TournamentGroundInsightsFragment : Fragment(), SpanResultListener {

    /**
     * Read from the "tournament_id" intent extra, defaulting to 0 when absent; sent with the
     * ground-details request and with every page load.
     */
    var tournamentId: Int = 0
    /**
     * Holds 0 until onResult sets it from the chosen ground; -1 switches the pager to single-page
     * mode.
     */
    var groundId = 0
    /**
     * Starts at 1 and is overwritten in onResult with the chosen index into groundList.
     */
    var selectedGroundIndex = 1
    /**
     * Indexed by the position passed to onResult, so it must already hold that index or the lookup
     * throws IndexOutOfBoundsException.
     */
    val groundList = ArrayList<BookGroundModel>()
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Page 0 reference; null means the page has not yet been loaded for the current ground, which
     * is the only case in which loadFragmentAt loads it.
     */
    var battingInsightsFragment: TournamentInsightsFragment? = null
    var bowlingInsightsFragment: TournamentInsightsFragment? = null
    /**
     * At most one showcase is kept here; showTabShowcase dismisses the old one before storing a
     * new one.
     */
    var showcaseView: ShowcaseView? = null

    /**
     * Example: position 1 with bowlingInsightsFragment null stores the cached page and loads it
     * with scope "overall"; a second call for position 1 does nothing until onResult clears the
     * reference.
     */
    fun loadFragmentAt(position: Int) {
        println(" position $position")
        // The type check is also false when no page is cached at that position, which skips
        // loading but still reaches showTabHelp.
        if (pagerAdapter!!.getCachedFragment(position) is TournamentInsightsFragment) {
            when (position) {
                0 -> {
                    if (battingInsightsFragment == null) {
                        battingInsightsFragment =
                            pagerAdapter!!.getCachedFragment(position) as TournamentInsightsFragment
                        // Data is requested only when the page is attached to an activity.
                        if (battingInsightsFragment!=null && battingInsightsFragment!!.activity != null)
                            battingInsightsFragment!!.loadData(tournamentId, groundId, "tournament")
                    }
                }
                1 -> {
                    if (bowlingInsightsFragment == null) {
                        bowlingInsightsFragment =
                            pagerAdapter!!.getCachedFragment(position) as TournamentInsightsFragment
                        if (bowlingInsightsFragment!=null && bowlingInsightsFragment!!.activity != null)
                            // Page 1 is loaded with scope "overall", page 0 with "tournament".
                            bowlingInsightsFragment!!.loadData(tournamentId, groundId, "overall")

                    }
                }
            }
        }
        // Runs on every call, whether or not a page was loaded.
        showTabHelp()
    }

    /**
     * Relies on requireView, so it must run after the view exists, as it does at the end of
     * onViewCreated; each listener holds this fragment.
     */
    fun setupTabListeners() {
        requireView().findViewById<WrapContentViewPager>(R.id.viewPager).apply {
            addOnPageChangeListener(InsightsTabPageChangeListener(this@TournamentGroundInsightsFragment))
        }

        requireView().findViewById<TextView>(R.id.txtFielder1).setOnClickListener(
            ViewPagerResetClick(
                this@TournamentGroundInsightsFragment
            )
        )
        requireView().findViewById<TextView>(R.id.txtFielder2).setOnClickListener(
            ViewPagerTabClickListener(this@TournamentGroundInsightsFragment)
        )
        requireView().findViewById<TextView>(R.id.txt_fielding).setOnClickListener(
            PagerSwitchClickListener(this@TournamentGroundInsightsFragment)
        )
        requireView().findViewById<TextView>(R.id.tvChangeGround).setOnClickListener(
            ChangeGroundClickListener(this@TournamentGroundInsightsFragment)
        )
    }

    /**
     * Returns at once once "pref_tab_help" is true; otherwise the help is posted to run after 1000
     * ms.
     */
    fun showTabHelp() {
        val pref = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)
        if (pref.getBoolean("pref_tab_help", false))
            return

        try {
            // The no-argument Handler binds to the calling thread's Looper; the catch only logs
            // whatever creating or posting throws.
            Handler().postDelayed(ShowTabHelpRunnable(this@TournamentGroundInsightsFragment), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a progress dialog and hands it to the callback together with this fragment; the
     * request tag must match the one cancelled in onStop.
     */
    fun fetchGroundDetails() {
        val progressDialog = AppUtils.showProgressDialog(activity, true)
        ApiCallManager.enqueue(
            "get-tournament-ground-details-data",
            NorviRex.apiClient.getTournamentInsightsGroundData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().getAuthToken(), tournamentId
            )
            , GroundDetailsCallback(this@TournamentGroundInsightsFragment, progressDialog)
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            com.norvirex.fcl.R.layout.fragment_tournament_ground_insights,
            container, false
        )
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending ground-details request by the same tag used in fetchGroundDetails.
        ApiCallManager.cancelCall("get-tournament-ground-details-data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.getInstance(activity)
        Fabric.with(activity, Crashlytics())

        // Throws if the fragment is not attached to an activity.
        val activity = activity!!
        tournamentId = activity.intent.getIntExtra("tournament_id", 0)

        // The pager is built first because loadFragmentAt dereferences pagerAdapter with !!, and
        // the request callback and tab listeners set up next may lead there.
        setupPager(true)
        fetchGroundDetails()
        setupTabListeners()
    }

    fun dismissShowcase() {
        showcaseView?.dismiss()
    }

    /**
     * Highlights txtFielder1 and resets the other two labels; every label is set, so this fully
     * replaces the overall styling.
     */
    fun applyTournamentTabStyle() {
        requireView().findViewById<TextView>(R.id.txtFielder1).setTextColor(Color.WHITE)
        requireView().findViewById<TextView>(R.id.txtFielder2).setTextColor(Color.parseColor("#2A373F"))
        requireView().findViewById<TextView>(R.id.txt_fielding)
            .setTextColor(Color.parseColor("#2A373F"))
        requireView().findViewById<TextView>(R.id.txtFielder1)
            .setBackgroundColor(Color.parseColor("#2A373F"))
        requireView().findViewById<TextView>(R.id.txtFielder2)
            .setBackgroundColor(Color.parseColor("#E7E8EA"))
        requireView().findViewById<TextView>(R.id.txt_fielding)
            .setBackgroundColor(Color.parseColor("#E7E8EA"))
    }

    /**
     * Mirror of applyTournamentTabStyle with txtFielder2 highlighted instead.
     */
    fun applyOverallTabStyle() {
        requireView().findViewById<TextView>(R.id.txtFielder1)
            .setTextColor(Color.parseColor("#2A373F"))
        requireView().findViewById<TextView>(R.id.txt_fielding)
            .setTextColor(Color.parseColor("#2A373F"))
        requireView().findViewById<TextView>(R.id.txtFielder2).setTextColor(Color.WHITE)
        requireView().findViewById<TextView>(R.id.txtFielder1)
            .setBackgroundColor(Color.parseColor("#E7E8EA"))
        requireView().findViewById<TextView>(R.id.txt_fielding)
            .setBackgroundColor(Color.parseColor("#E7E8EA"))
        requireView().findViewById<TextView>(R.id.txtFielder2)
            .setBackgroundColor(Color.parseColor("#2A373F"))
    }

    /**
     * Does nothing when the fragment is detached or there is no target view.
     */
    fun showTabShowcase(tabView: View?) {
        if (!isAdded)
            return

        if (tabView == null)
            return

        // The same listener serves both the language button and taps on the target.
        val listener = ShowCaseClickListener(
            this@TournamentGroundInsightsFragment,
            tabView
        )
        // Dismissing first keeps only one showcase on screen.
        dismissShowcase()
        showcaseView = ShowcaseView(activity, tabView)
        showcaseView!!.setShowcaseIndex(1)
            .setTitle(AppUtils.getLocaleString(activity, com.norvirex.fcl.R.string.tab_help_title))
            .setContentText(AppUtils.getLocaleString(activity, com.norvirex.fcl.R.string.tab_help))
            .setButtonText(AppUtils.getLocaleString(activity, com.norvirex.fcl.R.string.guide_language))
            .setLanguageListener(com.norvirex.fcl.R.id.tvShowCaseLanguage, listener)
            .setTarget(tabView.id, listener)
            .setOffset(AppUtils.dpToPx(activity, -4).toFloat())
        showcaseView!!.show()
    }

    /**
     * With showDuplicate false the pager holds only page 0, and page 1 is never cached for
     * loadFragmentAt.
     */
    fun setupPager(showDuplicate: Boolean) {
        pagerAdapter =
            TabPagerAdapter(childFragmentManager, 2)
        pagerAdapter!!.addFragment(TournamentInsightsFragment(), "")
        if (showDuplicate) {
            pagerAdapter!!.addFragment(TournamentInsightsFragment(), "")
        }
        requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
            .setOffscreenPageLimit(pagerAdapter!!.count)
        requireView().findViewById<WrapContentViewPager>(R.id.viewPager).setAdapter(pagerAdapter)
    }


    override fun onResult(
        secondItemPosition: Int?,
        firstItemText: String?,
        secondItemText: String?,
        thirdItemText: String?,
        customerSupport: SpannableString?
    ) {
        // Throws NullPointerException if no position is passed.
        selectedGroundIndex = secondItemPosition!!

        // A ground with no media gets the bundled default image; otherwise the image is loaded
        // from its media value.
        if (AppUtils.isEmptyString(groundList[secondItemPosition].media)) {
            requireView().findViewById<SquaredImageView>(R.id.imgGround)
                .setImageResource(com.norvirex.fcl.R.drawable.ic_cricket_ground_default)
        } else
            AppUtils.loadImage(
                activity,
                groundList[secondItemPosition].media, requireView().findViewById<SquaredImageView>(R.id.imgGround), true, false, -1, false,
                null, "m", "ground_media/"
            )
        groundId = groundList[secondItemPosition].groundId
        requireView().findViewById<TextView>(R.id.tvGroundName).text =
            groundList[secondItemPosition].name
        requireView().findViewById<TextView>(R.id.tvGroundCity).text =
            groundList[secondItemPosition].cityName
        requireView().findViewById<TextView>(R.id.tvGroundDescription).text =
            Html.fromHtml(groundList[secondItemPosition].description)

        // Clearing both references makes loadFragmentAt reload each page for the new ground.
        battingInsightsFragment = null
        bowlingInsightsFragment = null

        // Ground id -1 hides the second tab and locks the pager on the first page
        if (groundId == -1) {
            // The check keeps a fake drag from being started twice.
            if (!requireView().findViewById<WrapContentViewPager>(R.id.viewPager).isFakeDragging)
                requireView().findViewById<WrapContentViewPager>(R.id.viewPager).beginFakeDrag()
            requireView().findViewById<TextView>(R.id.txtFielder2).setVisibility(View.GONE)
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
                .setCurrentItem(0)
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
                .setPagingEnabled(false)
            // Only page 0 is loaded in this mode, since the pager cannot leave it.
            loadFragmentAt(0)
        } else {
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
                .setPagingEnabled(true)
            requireView().findViewById<TextView>(R.id.txtFielder2).setVisibility(View.VISIBLE)
            // endFakeDrag throws IllegalStateException when no fake drag is active, so it is
            // called only after checking.
            if (requireView().findViewById<WrapContentViewPager>(R.id.viewPager).isFakeDragging)
                requireView().findViewById<WrapContentViewPager>(R.id.viewPager).endFakeDrag()
            // Example: on page 1, choosing a ground with id 12 enables paging, shows the second
            // tab and loads only page 1 with "overall"; page 0 stays null until loadFragmentAt(0)
            // runs.
            loadFragmentAt(
                requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
                    .getCurrentItem()
            )
        }

    }


}
