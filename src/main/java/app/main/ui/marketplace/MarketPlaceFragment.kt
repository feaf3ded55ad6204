/*
 * Shows a paged marketplace feed, with location filters, contact actions, like and bookmark
 * toggles, view and click tracking, first-run tooltips and image sharing. onViewCreated sets up
 * views, binds click listeners and asks for the first page. loadFeed enqueues the feed call with a
 * FeedResponseCallback that holds this fragment, and onLoadMoreRequested asks for the next page
 * using the page data kept in lastResponse. The public flags isLoading, canLoadMore, lastResponse
 * and scrollPending are state shared between this class and the callback, runnable and listener
 * classes, which reach the fragment through the accessors at the end of the class. Filters come
 * back from MarketPlaceFilterActivity as FilterModel lists and are folded into the comma-separated
 * cityIds that every feed request sends.
 */
package app.main.ui.marketplace

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.marketplace.adapter.MarketPlaceFeedAdapter
import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.view.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.marketplace.MarketPlaceFilterActivity
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.model.FilterModel
import com.google.gson.JsonObject
import com.andrognito.flashbar.Flashbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.logging.Logger
import widget.popup.ShowcaseView
import app.marketplace.ui.CityFilterCallback
import app.marketplace.ui.FeedRefreshRunnable
import app.marketplace.ui.FeedResponseCallback
import app.marketplace.ui.FeedTrackingRunnable
import app.marketplace.ui.FragmentActionClickListener
import app.marketplace.ui.FragmentLoginPostAdListener
import app.marketplace.ui.FragmentPostAdListener
import app.marketplace.ui.FragmentReloadListener
import app.marketplace.ui.FragmentWhatsInMarketListener
import app.marketplace.ui.LocationViewRunnable
import app.marketplace.ui.LogResponseCallback
import app.marketplace.ui.MarketPlaceBookmarkCallback
import app.marketplace.ui.MarketPlaceFeedClickListener
import app.marketplace.ui.MarketPlaceLikeCallback
import app.marketplace.ui.NoteOkListener
import app.marketplace.ui.PostOptionsRunnable as ShowCaseOptionsRunnable
import app.marketplace.ui.RefreshRunnable
import app.marketplace.ui.ShowCaseDismissListener
import app.marketplace.ui.ShowCaseTargetListener
import app.marketplace.ui.MarketPlaceStoragePermissionClickListener

/**
 * Acts as the swipe-refresh listener, the adapter's load-more listener and the feed adapter's
 * action listener, so pull, scroll-to-end and per-item events all arrive in this one class.
 */
class MarketPlaceFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    MarketPlaceFeedAdapter.FeedActionListener {

    companion object {
        /**
         * Kept in the companion, so it is one value shared by every instance; openFilter starts
         * the filter screen with it and onActivityResult matches against it.
         */
        private var locationRequestCode = 501

        fun getRequestCode(): Int = locationRequestCode
    }

    /**
     * Edit and seller results are handled the same way in onActivityResult: a draft flag opens the
     * seller profile, and anything else forces a first-page reload.
     */
    private val adEditRequestCode = 2
    private val sellerRequestCode = 3
    var feedAdapter: MarketPlaceFeedAdapter? = null
    /**
     * Sent as the page size on every feed request, first page and later pages alike.
     */
    private val pageSize: Int = 20
    /**
     * Cleared at the start of every loadFeed, so onLoadMoreRequested cannot start a second page
     * while one is in flight.
     */
    var canLoadMore = false
    /**
     * Holds the page info that onLoadMoreRequested reads; onRefresh sets it to null before a
     * forced reload, and loadMarketFeed treats null as "no page answered yet".
     */
    var lastResponse: BaseResponse? = null
    var isLoading = false
    /**
     * True only between scrollToTopAndRefresh and the next forced first-page loadFeed; while it is
     * set, onFeedViewed sends no view tracking.
     */
    var scrollPending = false
    /**
     * Time of the last accepted pull-to-refresh in epoch milliseconds, 0 until the first pull;
     * onRefresh uses it to space reloads at least 20 seconds apart.
     */
    var lastRefreshTime: Long = 0
    /**
     * Comma-separated ids of the checked cities, or null when none are checked; each feed request
     * sends it as is, and buildCityLabel parses it.
     */
    var cityIds: String? = null
    /**
     * Count of checked filters. buildFilterIds increments it, so handleLocationResult must zero it
     * first.
     */
    var selectedFilterCount = 0
    var shareView: View? = null
    var isDirectShare = false
    var tooltip: ShowcaseView? = null
    var selectedIndex: Int = -1
    var feeds = ArrayList<MarketPlaceFeed>()
    var locationFilters = ArrayList<FilterModel>()
    /**
     * linkText and shareTitle are filled by callers through writeLinkText and writeShareTitle, and
     * are read when shareFeedContent builds the share message.
     */
    var linkText: String = ""
    var shareTitle: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_market_place, container, false)
    }


    /**
     * Runs after the storage permission prompt. It checks the live permission state again rather
     * than reading grantResults, then shares the view saved in shareView.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            102 -> {
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    shareFeedContent(shareView)
                } else {
                    AppUtils.showToast(
                        activity,
                        getString(R.string.permission_not_granted),
                        1,
                        false
                    )
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Acts only on RESULT_OK; cancelled results leave filters and feed untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == locationRequestCode) {
                Logger.info("onActivityResult", "player profile")
                // Without a result intent there are no filters to read, so nothing is reloaded.
                intent?.let {
                    handleLocationResult(it)
                    // Forced reload from page 1, so the new city filter replaces the current list.
                    loadFeed(null, null, true)
                }
            } else if (requestCode == sellerRequestCode || requestCode == adEditRequestCode) {
                // A result marked as an ad draft sends the user to the seller profile instead of
                // reloading the feed.
                if (intent != null && intent.hasExtra("is_ad_draft") && intent.extras!!.getBoolean(
                        "is_ad_draft",
                        false
                    )
                ) {
                    openSellerProfile()
                } else {
                    loadFeed(null, null, true)
                }
            }
        }
    }

    /**
     * setupViews and bindClickListeners both need the inflated view, so this is the earliest point
     * they can run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
        loadFeed(null, null, false)
        // selectedFilterCount is still 0 here, so the label shows the unfiltered wording.
        updateLocationLabel(selectedFilterCount)
        // The screen starts in the empty state; only setEmptyState(false) brings back the list and
        // the header.
        setEmptyState(true)

        try {
            AnalyticsHelper.getInstance(activity!!)
                .logEventWithParams("market_place_feed_visit")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the filter label from cityIds, for example "12,40,7" gives the name of city 12
     * followed by " + 2 more". Every id must parse with toInt, or the call throws.
     */
    private fun buildCityLabel(): String {
        var cityName = ""
        cityIds?.let {
            val cIds = it.split(",")
            if (cIds.isNotEmpty()) {
                cityName = NorviRex.getInstance().appManager.getCityNameFromId(cIds[0].toInt())
            }
            if (cIds.size > 1) {
                cityName += " + ${cIds.size - 1} more"
            }
        }
        return cityName
    }

    fun hideTooltip() {
        tooltip?.hide()
    }

    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.tvWhatsInMarketPlace)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.getDrawable(R.drawable.help_gray_18, activity),
                null,
                null,
                null
            )
        requireView().findViewById<TextView>(R.id.tvPost).setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppUtils.getDrawable(R.drawable.ic_plus_button_14, activity),
            null,
            null,
            null
        )
        requireView().findViewById<TextView>(R.id.tvYou).setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppUtils.getDrawable(R.drawable.ic_user_icon_14, activity),
            null,
            null,
            null
        )
        // Each lookup goes through requireView, so setupViews must only run while the view exists.
        requireView().findViewById<RecyclerView>(R.id.rvDashboard).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvDashboard).itemAnimator = null
        object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
            .setColorSchemeResources(
                R.color.colorPrimary, R.color.green_background_color,
                R.color.orange_dark, R.color.blue
            )
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).visibility = View.VISIBLE
    }

    /**
     * Returns true when the marketplace note was just shown, and false when the note pref is
     * already set. handleContactAction stops on true, so a tap made before the note is
     * acknowledged opens no contact. This method only reads the pref and never writes it.
     */
    private fun showMarketNote(): Boolean {
        if (PrefsHelper.getInstance(
                activity,
                PrefKeys.APP_PREFS
            )!!.getBoolean("pref_kay_market_ad_note", false)
        ) {
            return false
        } else {
            try {
                AppUtils.showSnackBar(
                    activity,
                    Flashbar.Gravity.BOTTOM,
                    0L,
                    getString(R.string.market_note).replace("*", ""),
                    "",
                    3,
                    false,
                    getString(R.string.btn_ok),
                    NoteOkListener(this),
                    "",
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return true
    }

    /**
     * If no filter list has been loaded yet, it fetches cities first through loadCities and
     * CityFilterCallback. Otherwise it opens the filter screen with the list it already holds.
     */
    fun onLocationClicked() {
        if (locationFilters.size == 0) {
            loadCities(0)
        } else {
            openFilter()
        }
    }

    fun openSellerProfile() {
        // Logged-out users get a toast only; the seller profile result comes back under
        // sellerRequestCode.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showToast(activity, getString(R.string.please_login_msg), 3, true)
        } else {
            startActivityForResult(
                Intent(activity, SellerProfileActivityKt::class.java),
                sellerRequestCode
            )
            AppUtils.applySlideTransition(activity, true)
        }
    }

    /**
     * The "shown" pref is written before the tooltip appears, so the guide counts as seen even if
     * it is dismissed at once. Any tooltip already open is hidden first, so only one is up at a
     * time. A null target writes the pref and shows nothing.
     */
    fun showLocationTooltip(layLocation: View?) {
        PrefsHelper.getInstance(
            activity,
            PrefKeys.APP_PREFS
        )!!.putBoolean("pref_kay_ad_locations_help", true)
        layLocation?.let {
            val listener = ShowCaseDismissListener(this, it)
            tooltip?.hide()
            tooltip = ShowcaseView(activity, it)
            tooltip!!.setStyle(1)
                .setTitle(AppUtils.getLocalizedString(activity, R.string.location_change))
                .setDescription(AppUtils.getLocalizedString(activity, R.string.location_change_help))
                .setLanguageLabel(AppUtils.getLocalizedString(activity, R.string.guide_language))
                .addClickListener(R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(it.id, listener)
                .setOffset(
                    AppUtils.dpToPx(activity, -4).toFloat()
                )
            tooltip!!.show()
        }
    }

    /**
     * A next page is requested only when no load is running, the last response allowed more, and
     * its page reports a next page. The next page uses that page's nextPage and datetime. In every
     * other case FeedRefreshRunnable is posted to run after 1.5 seconds.
     */
    override fun onLoadMoreRequested() {
        Logger.debug("onLoadMoreRequested")
        if (!isLoading && canLoadMore && lastResponse != null && lastResponse!!.hasPage() && lastResponse!!.page.hasNextPage()) {
            loadFeed(lastResponse!!.page.nextPage, lastResponse!!.page.datetime, false)
        } else {
            Handler().postDelayed(FeedRefreshRunnable(this), 1500)
        }
    }

    /**
     * Same one-time pattern as showLocationTooltip, with the ad-options pref. It also lets the
     * tooltip be cancelled and focuses the target.
     */
    fun showAdPostTooltip(targetView: View?) {
        PrefsHelper.getInstance(
            activity,
            PrefKeys.APP_PREFS
        )!!.putBoolean("pref_kay_ad_options_help", true)
        targetView?.let {
            val listener = ShowCaseTargetListener(this, it)
            tooltip?.hide()
            tooltip = ShowcaseView(activity, it)
            tooltip!!.setStyle(1)
                .setTitle(AppUtils.getLocalizedString(activity, R.string.ad_post))
                .setDescription(AppUtils.getLocalizedString(activity, R.string.ad_post_help))
                .setLanguageLabel(AppUtils.getLocalizedString(activity, R.string.guide_language))
                .addClickListener(R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(it.id, listener)
                .setCancelable(true).setFocusTarget(true)
                .setOffset(
                    AppUtils.dpToPx(activity, 4).toFloat()
                )
            tooltip!!.show()
        }
    }

    /**
     * Before Android M, storage permission is granted at install, so sharing starts at once. From
     * M on, it shares if the permission is already granted, and otherwise shows the app's
     * permission dialog with MarketPlaceStoragePermissionClickListener handling the answer.
     */
    fun checkStoragePermissionAndShare(shareView: View?) {
        shareView ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareFeedContent(shareView)
        } else if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            shareFeedContent(shareView)
        } else {
            AppUtils.showPermissionDialog(
                activity,
                R.drawable.files_graphic,
                getString(R.string.permission_title),
                getString(R.string.file_permission_msg),
                getString(R.string.im_ok),
                getString(R.string.not_now),
                MarketPlaceStoragePermissionClickListener(this)
            )
        }
    }

    /**
     * A null view returns without sharing. An empty title passes "" as the first format argument,
     * so the message still has the link.
     */
    fun shareFeedContent(shareView: View?) {
        shareView ?: return
        val share_text: String
        share_text = if (AppUtils.isEmptyString(shareTitle)) {
            getString(R.string.share_market_place_post, "", linkText)
        } else {
            getString(R.string.share_market_place_post, shareTitle, linkText)
        }
        // Direct share hands the captured image straight to AppUtils.shareImage. The other path
        // shows ShareBottomSheetFragment with the image and the share extras.
        if (isDirectShare) {
            AppUtils.shareImage(activity, captureShareBitmap(shareView), share_text)
        } else {
            val content_name = getString(R.string.market_place)
            val shareBottomSheetFragment: ShareBottomSheetFragment =
                ShareBottomSheetFragment.newInstance(
                    captureShareBitmap(shareView)
                )
            val args = Bundle()
            args.putString("extra_share_type", "image/*")
            args.putString("dialog_title", "Share via")
            args.putString("extra_share_text", share_text)
            args.putBoolean("extra_is_share", true)
            args.putString("extra_share_content_type", "NewsFeed share")
            args.putString("extra_share_content_name", content_name)
            shareBottomSheetFragment.arguments = args
            // A child transaction needs the fragment to be attached, so a share started after
            // detach is dropped.
            if (isAdded) {
                val childFragmentManager = childFragmentManager
                val transaction: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                transaction.add(
                    shareBottomSheetFragment,
                    shareBottomSheetFragment.tag
                )
                transaction.commit()
            }
        }
    }

    /**
     * 0 shows the generic "today's posts in" text and a location prompt. Any other count puts the
     * city label into the text and switches the link to "change".
     */
    fun updateLocationLabel(selectedFilter: Int) {
        if (selectedFilter == 0) {
            view?.findViewById<TextView>(R.id.tvPostLocation)?.text =
                getString(R.string.today_posts_in, "")
            view?.findViewById<TextView>(R.id.tvChangeLocation)?.text =
                getString(R.string.location_in_square)
        } else {
            view?.findViewById<TextView>(R.id.tvPostLocation)?.text =
                getString(R.string.today_posts_in, " " + buildCityLabel())
            view?.findViewById<TextView>(R.id.tvChangeLocation)?.text =
                getString(R.string.change_in_square)
        }
    }

    /**
     * The full-screen progress bar is shown only while no adapter exists, which is the first load.
     * Later loads rely on the swipe spinner or the adapter's load-more view. offset and dateTime
     * are both null for page 1.
     */
    fun loadFeed(offset: Long?, dateTime: Long?, forceRefresh: Boolean) {
        if (feedAdapter == null) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
        canLoadMore = false
        // A forced first-page load ends the scroll-to-top phase, so view tracking resumes for the
        // new list.
        if (offset == null && dateTime == null && forceRefresh) {
            scrollPending = false
        }
        isLoading = true
        val call = NorviRex.apiClient.getMarketPlaceFeed(
            AppUtils.getDeviceId(activity),
            NorviRex.getInstance().authToken,
            cityIds,
            offset,
            dateTime,
            pageSize
        )

        ApiCallManager.enqueue(
            "getMarketPlaceFeed",
            call,
            FeedResponseCallback(this, forceRefresh)
        )
    }

    /**
     * The adapter's feed events go through the same scrollPending check as views reported from
     * here.
     */
    override fun onFeedEvent(feedId: String?, buttonMode: String?, feed: MarketPlaceFeed?) {
        onFeedViewed(feedId, buttonMode, feed)
    }

    /**
     * An id of "-1" is ignored, and a null id is not equal to "-1" so it goes through. Each event
     * sends sendFeedView on the API queue and also starts a FeedTrackingRunnable on a new plain
     * thread.
     */
    fun onFeedViewed(feedId: String?, buttonMode: String?, feeds: MarketPlaceFeed?) {
        if (feedId.equals("-1", true)) return
        Logger.debug("SET- SCROLL $scrollPending")
        if (!scrollPending) {
            sendFeedView(feedId, buttonMode, feeds)
            val trackingWorker = FeedTrackingRunnable(this, buttonMode ?: "", feeds)
            Thread(trackingWorker).start()
        }
    }

    /**
     * true hides the list and header and shows the blank-state image and the action button. false
     * hides the empty view and shows the list and header again.
     */
    fun setEmptyState(emptyState: Boolean) {
        if (!emptyState) {
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layHeader).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layHeader).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            AppUtils.loadImage(
                activity,
                "https://media.sportsapp.example/android_resources/market_blankstate_bg.png",
                requireView().findViewById<ImageView>(R.id.ivImage),
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
            requireView().findViewById<Button>(R.id.btnAction).visibility = View.VISIBLE
        }
    }

    /**
     * Pull-to-refresh reloads only with a network connection and no load running. Reloads are also
     * spaced by 20 s: with lastRefreshTime at T, a pull at T+5 s just stops the spinner, while a
     * pull at T+25 s or the very first pull (time 0) resets lastResponse and forces page 1.
     */
    override fun onRefresh() {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (!isLoading) {
                if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime >= 20000) {
                    lastRefreshTime = System.currentTimeMillis()
                    lastResponse = null
                    loadFeed(null, null, true)
                } else if (lastRefreshTime == 0L) {
                    lastRefreshTime = System.currentTimeMillis()
                    lastResponse = null
                    loadFeed(null, null, true)
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
                        .isRefreshing =
                        false
                }
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing =
                    false
            }
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing =
                false
            AppUtils.showToast(activity, getString(R.string.alert_no_internet_found), 1, true)
        }
    }


    /**
     * Sends the opposite of the feed's current state: isBookmark 1 sends "unbookmark", and any
     * other value, including null, sends "bookmark". The result goes to
     * MarketPlaceBookmarkCallback with the position and icon to update.
     */
    fun bookmarkFeed(news: MarketPlaceFeed?, position: Int, iv_bookmark_icon: View) {

        Logger.debug("is Bookmark " + news?.isBookmark)
        val call =
            NorviRex.apiClient.setMarketPlaceFeedBookMark(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                news?.id,
                if (news?.isBookmark == 1) "unbookmark" else "bookmark")
        ApiCallManager.enqueue(
            "setMarketPlaceFeedLike",
            call,
            MarketPlaceBookmarkCallback(this, position, iv_bookmark_icon, news)
        )

    }

    /**
     * Turns one interaction type into three 0/1 flags, matched without regard to case.
     * "NEWS_FEED_CLICK" gives is_viewed 0, is_clicked 1, is_called 0, and an unknown or null type
     * gives all zeros.
     */
    fun sendFeedView(newsId: String?, newsFeedInteractionType: String?, mNewsFeed: MarketPlaceFeed?) {

        val requestObject = JsonObject()
        requestObject.addProperty("id", newsId)
        requestObject.addProperty(
            "is_viewed",
            if (newsFeedInteractionType.equals("NEWS_FEED_VIEW", true)) 1 else 0
        )
        requestObject.addProperty(
            "is_clicked",
            if (newsFeedInteractionType.equals("NEWS_FEED_CLICK", true)) 1 else 0
        )
        requestObject.addProperty(
            "is_called",
            if (newsFeedInteractionType.equals("FEED_CALL_YES", true)) 1 else 0
        )
        Logger.debug("request $requestObject")
        postViewClick(requestObject)
    }

    /**
     * Stops at the one-time marketplace note, logs an analytics event, and then picks the contact
     * route from contactType. Types other than the four matched do nothing, but still reach the
     * tracking call at the end.
     */
    fun handleContactAction(feed: MarketPlaceFeed?) {
        if (showMarketNote()) return

        try {
            AnalyticsHelper.getInstance(activity)
                .logEventWithParams(
                    "Market_place_action_button",
                    "item_name",
                    "Market_place_action_button",
                    "value",
                    feed?.marketPlaceId
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when {
            // feed and its contactType must be non-null; the !! throws otherwise.
            feed!!.marketPlaceData?.contactType!!.equals("CALL_ME", true) -> {

                try {
                    val dialIntent =
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${feed.marketPlaceData?.countryCode}${feed.marketPlaceData?.mobile}")
                        )
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(dialIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showToast(
                        activity,
                        getString(R.string.error_device_not_supported),
                        1,
                        true
                    )
                }
            }
            feed.marketPlaceData?.contactType!!.equals("WHATSAPP_ME", true) -> {
                val message: String
                // Guests get a message with the seller name only. Logged-in users also sign it
                // with their own name.
                message = if (NorviRex.getInstance().isLoggedOut) {
                    getString(
                        R.string.market_contact_text_guest,
                        feed.marketPlaceData?.sellerName
                    )
                } else {
                    getString(
                        R.string.market_contact_text, feed.marketPlaceData?.sellerName,
                        NorviRex.getInstance().currentUser?.name
                    )
                }
                AppUtils.openWhatsApp(
                    activity,
                    message,
                    feed.marketPlaceData?.countryCode + feed.marketPlaceData?.mobile
                )
            }
            feed.marketPlaceData?.contactType!!.equals("EMAIL_ME", true) -> {
                try {
                    // Opens a mail chooser addressed to the seller with the ad title as subject,
                    // using the same message choice as the WhatsApp route.
                    val emailBuilder = ShareCompat.IntentBuilder.from(activity)
                    //Set the necessary parameters
                    emailBuilder.setType("message/rfc822")
                    emailBuilder.addEmailTo(feed.marketPlaceData?.email)
                    emailBuilder.setSubject(feed.marketPlaceData?.title)

                    val message = if (NorviRex.getInstance().isLoggedOut) {
                        getString(
                            R.string.market_contact_text_guest,
                            feed.marketPlaceData?.sellerName
                        )
                    } else {
                        getString(
                            R.string.market_contact_text, feed.marketPlaceData?.sellerName,
                            NorviRex.getInstance().currentUser?.name
                        )
                    }
                    emailBuilder.setText(message)
                    emailBuilder.setChooserTitle("Email")
                    emailBuilder.startChooser()
                } catch (e: Exception) {
                }


            }
            feed.marketPlaceData?.contactType!!.equals("WEBSITE", true) -> {
                // An empty websiteUrl does nothing.
                if (!AppUtils.isEmptyString(feed.marketPlaceData?.websiteUrl))
                    AppUtils.openUrl(activity, feed.marketPlaceData?.websiteUrl)

            }
        }
        // Reports the contact as FEED_CALL_YES, which sets is_called to 1 in sendFeedView, unless
        // a scroll-to-top is pending.
        onFeedViewed(
            feed?.id,
            "FEED_CALL_YES",
            feed
        )
    }

    private fun showOptionsHelp() {
        if (PrefsHelper.getInstance(
                activity,
                PrefKeys.APP_PREFS
            )!!.getBoolean("pref_kay_ad_options_help", false)
        )
            showLocationHelp()
        else
            try {
                Handler().postDelayed(ShowCaseOptionsRunnable(this), 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Returns at once if the location guide was already shown. Otherwise it posts
     * LocationViewRunnable after 100 ms, so the target view has time to lay out.
     */
    fun showLocationHelp() {

        if (PrefsHelper.getInstance(
                activity,
                PrefKeys.APP_PREFS
            )!!.getBoolean("pref_kay_ad_locations_help", false)
        ) {
            return
        }

        try {
            Handler().postDelayed(LocationViewRunnable(this), 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enqueued under a fixed tag, so onStop can cancel any view or click report still in flight.
     */
    private fun postViewClick(requestObject: JsonObject) {

        val call =
            NorviRex.apiClient.setMarketPlaceClickView(
                AppUtils.getDeviceId(
                    activity
                ),
                NorviRex.getInstance().authToken,
                requestObject
            )
        ApiCallManager.enqueue("set-market-place-feed-view-and-click", call, LogResponseCallback(this))
    }

    /**
     * The count is zeroed first because buildFilterIds adds to the field. The result intent must
     * carry "extra_location"; the list it holds becomes the filter state reused by openFilter.
     */
    private fun handleLocationResult(intent: Intent) {
        selectedFilterCount = 0
        locationFilters = intent.getParcelableArrayListExtra<FilterModel>("extra_location")
        cityIds = buildFilterIds(locationFilters)

        if (selectedFilterCount > 0) {
            updateLocationLabel(selectedFilterCount)
        } else {
            updateLocationLabel(0)
        }
    }

    /**
     * The progress dialog and the fragment are both handed to CityFilterCallback. Guests send a
     * null access token.
     */
    private fun loadCities(selectedFilterCount: Int) {
        val progressDialog: Dialog? = AppUtils.showProgress(activity as Context?, true)

        val call =
            NorviRex.apiClient.getMarketPlaceCitiesData(
                AppUtils.getDeviceId(
                    activity
                ),
                if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser.accessToken
            )

        ApiCallManager.enqueue("getMarketPlaceCitiesData", call, CityFilterCallback(this, progressDialog))
    }

    /**
     * Joins the ids of checked entries in list order and counts them. Checked ids 5 and 12 with 9
     * unchecked give "5,12" and add 2 to selectedFilterCount. A null, empty or all-unchecked list
     * gives null.
     */
    private fun buildFilterIds(locationFilters: java.util.ArrayList<FilterModel>?): String? {
        var filterIds: String? = null
        if (locationFilters != null && locationFilters.size > 0) {
            val size = locationFilters.size
            for (i in 0 until size) {
                val filterModel = locationFilters[i]
                if (filterModel.isCheck) {
                    selectedFilterCount++
                    filterIds = if (AppUtils.isEmptyString(filterIds)) {
                        filterModel.id
                    } else {
                        "$filterIds,${filterModel.id}"
                    }
                }
            }
        }
        return filterIds
    }

    /**
     * Cancels the feed, tracking and city calls by tag, so their callbacks do not run against a
     * stopped fragment.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("getMarketPlaceFeed")
        ApiCallManager.cancelCall("set-market-place-feed-view-and-click")
        ApiCallManager.cancelCall("getMarketPlaceCitiesData")
        super.onStop()
    }

    /**
     * Does nothing if the list is not in the view. scrollPending is set before the jump, so items
     * passing by during the scroll to top are not counted as views. RefreshRunnable is posted to
     * the swipe layout and runs on a later main-thread pass.
     */
    private fun scrollToTopAndRefresh() {
        if (view?.findViewById<RecyclerView>(R.id.rvDashboard) != null) {
            scrollPending = true
            requireView().findViewById<RecyclerView>(R.id.rvDashboard).scrollToPosition(0)
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).post(RefreshRunnable(this))
        }
    }

    /**
     * Toggles in the same way as bookmarkFeed: isLike 1 sends "unlike", and anything else sends
     * "like". MarketPlaceLikeCallback receives the position and icon.
     */
    fun likeFeed(
        news: MarketPlaceFeed?,
        position: Int,
        bookmarkIcon: View
    ) {
        Logger.debug("is like " + news?.isLike)
        val call =
            NorviRex.apiClient.setMarketPlaceFeedLike(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                news?.id,
                if (news?.isLike == 1) "unlike" else "like")
        ApiCallManager.enqueue(
            "setMarketPlaceFeedLike", call, MarketPlaceLikeCallback(
                this,
                position,
                bookmarkIcon,
                news
            )
        )
    }

    /**
     * Stacks the logo, the view and an 80 px footer with the website text on a white bitmap. For a
     * 1000×600 view and a 200×100 logo, the result is 1000×780, with the logo at (400,10), the
     * view at y 120 and the footer at y 730. A view with zero width or height makes createBitmap
     * throw; the exception is caught and null is returned.
     */
    private fun captureShareBitmap(shareView: View): Bitmap? {

        try {
            val bitmap = Bitmap.createBitmap(
                shareView.width,
                shareView.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val icon =
                BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            shareView.draw(canvas)
            val footer =
                Bitmap.createBitmap(canvas.width, 80, Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(footer)
            val font =
                Typeface.createFromAsset(activity!!.assets, getString(R.string.font_sourcesans_pro_regular))
            val paint = Paint()
            paint.color = ContextCompat.getColor(activity!!, R.color.black_text)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = font
            paint.textSize = (40).toFloat()
            // The footer text is centred horizontally with its baseline 30 px from the footer's
            // top.
            bitmapCanvas.drawText(getString(R.string.website_link), (bitmapCanvas.width / 2).toFloat(), (30).toFloat(), paint)
            val bgBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height + icon.height + footer.height,
                Bitmap.Config.ARGB_8888
            )
            val bgCanvas = Canvas(bgBitmap)
            bgCanvas.drawColor(ContextCompat.getColor(activity!!, R.color.white))
            bgCanvas.drawBitmap(
                icon,
                (bitmap.width / 2) - (icon.width / 2).toFloat(),
                10f,
                null
            )
            bgCanvas.drawBitmap(bitmap, 0f, (icon.height + 20).toFloat(), null)
            bgCanvas.drawBitmap(
                footer,
                0f,
                (icon.height + bitmap.height + 30).toFloat(),
                null
            )
            return bgBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends the current filter list as "location"; the choice comes back through onActivityResult
     * under locationRequestCode.
     */
    fun openFilter() {
        val i = Intent(activity, MarketPlaceFilterActivity::class.java)
        i.putExtra("location", locationFilters)
        startActivityForResult(i, locationRequestCode)
        activity!!.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    /**
     * All click handling goes to listener classes holding this fragment. They call back through
     * the accessor members below.
     */
    private fun bindClickListeners() {
        requireView().findViewById<CardView>(R.id.cardPost).setOnClickListener(
            FragmentLoginPostAdListener(
                this
            )
        )
        requireView().findViewById<CardView>(R.id.cardWhatIsMarketPlace).setOnClickListener(
            FragmentWhatsInMarketListener(
                this
            )
        )
        requireView().findViewById<CardView>(R.id.cardYou).setOnClickListener(FragmentReloadListener(this))
        val tvLocation = requireView().findViewById<TextView>(R.id.tvChangeLocation)
        tvLocation?.setOnClickListener(FragmentActionClickListener(this))

        requireView().findViewById<Button>(R.id.btnAction).setOnClickListener(FragmentPostAdListener(this))
        requireView().findViewById<RecyclerView>(R.id.rvDashboard)
            .addOnItemTouchListener(MarketPlaceFeedClickListener(this))

    }

    // The names the fragment's callbacks and listeners use for the members above.
    var directShare: Boolean
        get() = isDirectShare
        /**
         * The setter gets its own JVM name so it does not clash with the setter already generated
         * for isDirectShare.
         */
        @JvmName("writeDirectShare") set(value) { isDirectShare = value }

    fun getAdEditRequestCode() = adEditRequestCode
    fun getSellerRequestCode() = sellerRequestCode
    val readSellerRequestCode get() = sellerRequestCode
    fun writeLinkText(text: String) {
        linkText = text
    }
    fun readLinkText(): String? = linkText
    fun writeShareView(view: View?) {
        shareView = view
    }
    fun readShareView() = shareView
    fun writeShareTitle(title: String) {
        shareTitle = title
    }
    fun shareCardView(view: View?) = checkStoragePermissionAndShare(view)
    /**
     * Returns null before the view is created or after it is destroyed, where requireView would
     * throw.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    fun dismissTooltip() = hideTooltip()
    fun invokeOpenFilter() = openFilter()
    fun invokeSellerProfile() = openSellerProfile()
    fun invokeAdPostTooltip(view: View?) = showAdPostTooltip(view)
    fun invokeLocationTooltip(view: View?) = showLocationTooltip(view)

    // The names the host activity's market tab uses.
    // onViewCreated already asks for page 1: the tab asks again only when that load is neither running nor answered.
    fun loadMarketFeed() {
        if (!isLoading && lastResponse == null) loadFeed(null, null, false)
    }
    /**
     * Scrolls to the top first, then reloads through RefreshRunnable, with tracking paused until
     * the forced reload.
     */
    fun refreshMarketFeed() = scrollToTopAndRefresh()
}
