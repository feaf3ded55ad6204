/*
 * Runs the marketplace search screen: it shows recent searches and categories, sends paged search
 * requests and shares a rendered picture of a post. onCreate builds the views, fetches recent
 * searches and form data, and attaches listener objects that get this activity so they can call
 * its public members. performSearch checks the input and schedules a SearchTimerTask on a fresh
 * Timer. searchMarketPlace sends one result page, and onLoadMoreRequested uses baseResponse,
 * canLoadMore and isRefreshing to decide whether to fetch the next page. Network calls are
 * enqueued under string tags, and onStop cancels them by those same tags.
 */
package com.norvirex.norvirex.marketplace

import android.Manifest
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
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.app.ShareCompat.IntentBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.marketplace.model.MarketPlaceFormData
import com.norvirex.norvirex.marketplace.model.SubCategoryData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.marketplace.ui.MarketSearchTextWatcher
import app.marketplace.ui.SearchEditorActionListener
import app.marketplace.ui.MarketSearchItemClickListener
import app.marketplace.ui.SearchSuggestionClickListener
import app.marketplace.ui.MarketCategoryCallback
import app.marketplace.ui.RecentSearchCallback
import app.marketplace.ui.MarketSearchRunnable
import app.marketplace.ui.SearchTimerTask
import app.marketplace.ui.SearchResultCallback
import app.marketplace.ui.MarketSearchLikeCallback
import app.marketplace.ui.MarketSearchBookmarkCallback
import app.marketplace.ui.MarketSearchPermissionListener
import app.marketplace.adapter.CategoryAdapter
import app.marketplace.adapter.MarketPlaceFeedAdapter
import app.marketplace.adapter.SearchKeyAdapter
import app.ui.handlers.AnalyticsHelper
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric

import java.util.Timer

/**
 * Acts as the click listener, the adapter's load-more listener, the feed action listener and the
 * sub-category listener. All of these callbacks run against the fields below.
 */
class ActivityMarketSearchKt : BaseActivity(), View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, MarketPlaceFeedAdapter.FeedActionListener,
    CategoryAdapter.SubCategoryListener {

    /**
     * Decides what the cross icon does. When true, the next tap runs performSearch; when false,
     * the tap clears the text. searchMarketPlace sets it back to false.
     */
    var searchCleared: Boolean = false
    /**
     * Set to false at the start of every searchMarketPlace. In this file, only the companion
     * setLoading sets it to true.
     */
    var canLoadMore: Boolean = false
    /**
     * Paging state of the latest search response. Null means onLoadMoreRequested() has no next page to load.
     */
    var baseResponse: BaseResponse? = null
    /**
     * Set to true when a page request is sent. Only the companion setLoadingMore resets it, and
     * while it is true onLoadMoreRequested fetches nothing.
     */
    var isRefreshing: Boolean = false
    /**
     * Stays null until results are first shown. searchMarketPlace checks it to decide whether to
     * show the full-screen progress bar.
     */
    var feedAdapter: MarketPlaceFeedAdapter? = null
    /**
     * Remembers the view to capture so that onRequestPermissionsResult can share it once the
     * permission prompt returns.
     */
    var shareView: View? = null
    /**
     * When true, the captured image goes straight to AppUtils.shareImage. When false, it is shown
     * in a ShareBottomSheetFragment.
     */
    var useDirectShare: Boolean = false
    var formData: MarketPlaceFormData? = null
    var categoryAdapter: CategoryAdapter? = null
    var searchKeyAdapter: SearchKeyAdapter? = null

    val searchThreshold = 2
    /**
     * Milliseconds between performSearch and the run of SearchTimerTask.
     */
    val searchDelay = 500L
    /**
     * performSearch replaces this timer each time, because a cancelled java.util.Timer cannot
     * schedule new tasks. onDestroy cancels it.
     */
    var searchTimer: Timer? = Timer()
    var feeds = ArrayList<MarketPlaceFeed>()
    /**
     * Passed to startActivityForResult when the seller profile opens, and exposed as requestCode.
     */
    val sellerProfileRequestCode = 3
    /**
     * Filled into the share_market_place_post text together with shareTitle.
     */
    var linkText = ""
    var shareTitle = ""
    /**
     * -1 means no sub category is selected. If the search text is also empty, performSearch
     * refuses to run.
     */
    var subCategoryMasterId: Int? = -1
    /**
     * Exposed as searchQuery, so that property returns the chosen sub category name, not the typed
     * text.
     */
    var subCategoryName: String? = ""

    /**
     * setContentView must come before the setup calls, because each of them looks up views in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.market_search_screen)

        setupViews()
        loadRecentSearches()
        loadFormData()
        setupListeners()
    }

    /**
     * Gives all three lists a vertical LinearLayoutManager. The cross icon starts as the search
     * button.
     */
    fun setupViews() {
        findViewById<RecyclerView>(R.id.rvDashboard).setLayoutManager(
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )
        )

        // With no item animator, item updates after a like or bookmark redraw in place without a
        // change animation.
        findViewById<RecyclerView>(R.id.rvDashboard).setItemAnimator(null)
        findViewById<ImageView>(R.id.img_tool_back).setImageResource(R.drawable.ic_back_arrow_dark)
        findViewById<ImageView>(R.id.img_tool_cross).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.img_tool_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_tool_cross).setOnClickListener(this)

        findViewById<ImageView>(R.id.img_tool_cross).setImageResource(R.drawable.search_btn)

        findViewById<EditText>(R.id.edt_tool_search)?.setHint(getString(R.string.market_search_hint))
        findViewById<com.norvirex.android.view.TextView>(R.id.txt_error)?.setText(getString(R.string.search_error))

        findViewById<RecyclerView>(R.id.rvRecentSearch).setLayoutManager(
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )
        )
        findViewById<RecyclerView>(R.id.rvCategory).setLayoutManager(
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )
        )

    }

    /**
     * Logged-out users get the section hidden and no request. Otherwise the call is tagged
     * "getRecentSearch", the same tag onStop cancels.
     */
    fun loadRecentSearches() {
        // Recent searches are only available to logged in users
        if (NorviRex.getInstance().isLoggedOut) {
            findViewById<RelativeLayout>(R.id.rtlRecentSearch).setVisibility(View.GONE)
            return
        }
        ApiCallManager.enqueue(
            "getRecentSearch", NorviRex.apiClient.getRecentSearch(
                AppUtils.getDeviceId(
                    this@ActivityMarketSearchKt
                ), NorviRex.getInstance().authToken
            ), RecentSearchCallback(this)
        )
    }

    /**
     * Shows the progress bar before the categories request. Nothing in this method hides it again.
     */
    fun loadFormData() {
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
        ApiCallManager.enqueue(
            "getMarketPlaceFormData", NorviRex.apiClient.getMarketPlaceFormData(
                AppUtils.getDeviceId(
                    this@ActivityMarketSearchKt
                ), NorviRex.getInstance().authToken
            ), MarketCategoryCallback(this)
        )
    }

    /**
     * Each listener gets this activity, so it depends on the public members and aliases defined
     * below.
     */
    fun setupListeners() {
        findViewById<EditText>(R.id.edt_tool_search).addTextChangedListener(MarketSearchTextWatcher(this))
        findViewById<EditText>(R.id.edt_tool_search).setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<RecyclerView>(R.id.rvDashboard).addOnItemTouchListener(MarketSearchItemClickListener(this))
        findViewById<RecyclerView>(R.id.rvRecentSearch).addOnItemTouchListener(SearchSuggestionClickListener(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.applyBackTransition(this)
    }

    /**
     * The cross works as a toggle. After a search, searchCleared is false, so a tap clears the
     * text, sets the flag to true and swaps in the search icon. A second tap then runs
     * performSearch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_tool_cross -> {
                if (searchCleared) {
                    performSearch()
                } else {
                    // Dropping the response here keeps load-more from paging the results of the
                    // query that was just cleared.
                    baseResponse = null
                    findViewById<EditText>(R.id.edt_tool_search).setText("")
                    searchCleared = true
                    // Reloads recent searches so the suggestion panel shown next is current.
                    // Logged-out users just get the section hidden again.
                    loadRecentSearches()
                    findViewById<LinearLayout>(R.id.laySearchSuggestion).setVisibility(View.VISIBLE)

                    findViewById<ImageView>(R.id.img_tool_cross).setImageResource(R.drawable.search_btn)
                    AppUtils.showKeyboard(this, v)
                }
            }
            R.id.layNoData -> {
                AppUtils.hideKeyboard(this, v)
            }
            R.id.img_tool_back -> {
                AppUtils.hideKeyboard(this, v)
                onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.applyBackTransition(this)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For request code 102, the permission is checked again with checkSelfPermission instead of
     * reading grantResults, and the remembered shareView is shared.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            102 -> {

                if (ContextCompat.checkSelfPermission(
                                this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
                    openShareIntent(shareView)
                } else {
                    AppUtils.showToast(
                            this,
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
     * Cancels, by tag, the calls that this screen enqueues in the shown code, so their responses
     * are dropped once the screen stops. The tags must match the enqueue strings exactly.
     */
    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("setMarketPlaceFeedLike")
        ApiCallManager.cancelCall("setMarketPlaceFeedBookMark")
        ApiCallManager.cancelCall("getMarketPlaceFeed")
        ApiCallManager.cancelCall("getMarketPlaceFormData")
        ApiCallManager.cancelCall("getRecentSearch")

    }

    override fun onDestroy() {
        // Cancelling here drops a delayed search that is still waiting, so it cannot run after the
        // activity is gone.
        searchTimer?.cancel()
        super.onDestroy()
    }

    /**
     * A null view does nothing. The share text uses shareTitle when it is non-empty, otherwise an
     * empty string, followed by linkText in both cases.
     */
    fun openShareIntent(view: View?) {
        if (view == null) {
            return
        }
        val shareText: String
        if (AppUtils.isEmptyString(shareTitle)) {
            shareText = getString(R.string.share_market_place_post, "", linkText)
        } else {
            shareText =
                    getString(R.string.share_market_place_post, shareTitle, linkText)
        }
        // Both branches call captureShareBitmap, which can return null if capturing fails.
        if (useDirectShare) {
            val link = captureShareBitmap(view)
            AppUtils.shareImage(
                    this,
                link,
                shareText
        )
        } else {

            val pageName = getString(R.string.market_place)

            val fragment =
                    ShareBottomSheetFragment.newInstance(captureShareBitmap(view))

            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString(
                    "extra_share_text",
                    shareText
            )
            bundle.putBoolean("extra_is_share", true)
            bundle.putString(
                    "extra_share_content_type",
                    "NewsFeed share"
            )
            bundle.putString(
                    "extra_share_content_name",
                    pageName
            )
            fragment.arguments = bundle
            val ft = supportFragmentManager.beginTransaction()

            // fragment.tag is still null before the add, so the sheet is added without a tag.
            // commitAllowingStateLoss lets the commit go ahead even if the activity's state was
            // already saved.
            ft.add(fragment, fragment.tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Logged-out users only see a toast. Otherwise the seller profile opens for a result under
     * sellerProfileRequestCode.
     */
    private fun openSellerProfile() {
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, true)
        } else {
            startActivityForResult(Intent(this, SellerProfileActivityKt::class.java), sellerProfileRequestCode)
            AppUtils.applyOpenTransition(this, true)
        }
    }

    /**
     * The search needs either text or a selected sub category. Empty text with subCategoryMasterId
     * 7 passes, but empty text with -1 shows a toast and stops.
     */
    fun performSearch() {
        val searchText = findViewById<EditText>(R.id.edt_tool_search).text!!
        // Either a search text or a selected sub category is required
        if (AppUtils.isEmptyString(searchText.toString())) {
            if (subCategoryMasterId == -1) {
                AppUtils.showToast(this, getString(R.string.market_search_validation), 1, false)
                return
            }
        }
        // Dropping the old response stops onLoadMoreRequested() from paging the previous result set.
        baseResponse = null
        // Cancelling and recreating the timer debounces the search. Two calls 200 ms apart leave
        // only the second task, which runs 500 ms after that call.
        searchTimer?.cancel()
        searchTimer = Timer()
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.txt_error).setVisibility(View.GONE)
        // The results area and error text stay hidden until the delayed search produces a
        // response.
        findViewById<RelativeLayout>(R.id.mainLayoutForTab).setVisibility(View.GONE)
        AppUtils.hideSoftKeyboard(this)
        searchTimer?.schedule(SearchTimerTask(this), searchDelay)
    }

    /**
     * Without an action bar, this falls back to the default title handling. With one, a font span
     * covering the whole title is applied before the title is set.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val spannable = SpannableString(title)
            spannable.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, spannable.length, 33)
            supportActionBar!!.setTitle(spannable)
            AppUtils.setActionBarTitle(spannable.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    /**
     * A next page is fetched only when no request is in flight, loading is allowed, and the stored
     * response has a page with a next page. That page's nextPage and datetime are sent with
     * isRefresh false.
     */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        if (!isRefreshing && canLoadMore && baseResponse != null && baseResponse!!.hasPage() &&
            baseResponse!!.page.hasNextPage()
        ) {
            // The query is read from the field now, so text edited since the last search is used
            // for the next page.
            val searchText = findViewById<EditText>(R.id.edt_tool_search).text!!.toString()
            searchMarketPlace(
                searchText,
                baseResponse!!.page.nextPage,
                baseResponse!!.page.datetime,
                false
            )
            return
        }
        // In every other case, MarketSearchRunnable is posted to run 1500 ms later on this
        // thread's looper.
        Handler().postDelayed(MarketSearchRunnable(this), 1500L)
    }

    /**
     * Only clears the selection; no new search is started.
     */
    override fun onSubCategoryDeselected(data: SubCategoryData) {
        subCategoryMasterId = -1
        subCategoryName = ""
    }

    /**
     * Sends "unbookmark" when isBookmark is 1, otherwise "bookmark", including when feed is null.
     * view must not be null, because the !! throws first.
     */
    fun bookmarkFeed(feed: MarketPlaceFeed?, position: Int, view: View?) {
        Logger.d("is Bookmark " + feed?.isBookmark)
        ApiCallManager.enqueue(
            "setMarketPlaceFeedBookMark",
            NorviRex.apiClient.setMarketPlaceFeedBookMark(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                feed?.id,
                if (feed != null && feed.isBookmark == 1) "unbookmark" else "bookmark"
            ),
            MarketSearchBookmarkCallback(this, position, view!!, feed)
        )
    }

    /**
     * Below API 23, storage permission is not requested at runtime, so sharing proceeds at once.
     * Otherwise a granted permission shares directly and a missing one opens the explanation
     * dialog.
     */
    fun checkStoragePermissionAndShare(view: View?) {
        if (view == null) {
            return
        }
        if (Build.VERSION.SDK_INT < 23) {
            openShareIntent(view)
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openShareIntent(view)
        } else {
            AppUtils.showPermissionDialog(
                this,
                R.drawable.files_graphic,
                getString(R.string.permission_title),
                getString(R.string.file_permission_msg),
                getString(R.string.im_ok),
                getString(R.string.not_now),
                MarketSearchPermissionListener(this)
            )
        }
    }

    /**
     * A selection stores the id and name, then starts a search straight away, even when the text
     * field is empty.
     */
    override fun onSubCategorySelected(data: SubCategoryData) {
        subCategoryMasterId = data?.subCategoryMasterId
        subCategoryName = data?.subCategoryName
        performSearch()
    }

    /**
     * Sends "unlike" when isLike is 1, otherwise "like". view must not be null.
     */
    fun likeFeed(feed: MarketPlaceFeed?, position: Int, view: View?) {
        Logger.d("is like " + feed?.isLike)
        ApiCallManager.enqueue(
            "setMarketPlaceFeedLike",
            NorviRex.apiClient.setMarketPlaceFeedLike(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                feed?.id,
                if (feed != null && feed.isLike == 1) "unlike" else "like"
            ),
            MarketSearchLikeCallback(this, position, view!!, feed)
        )
    }

    /**
     * Sends one page of search results. While canLoadMore is false and isRefreshing is true, onLoadMoreRequested()
     * will not start another page load. The progress bar is shown only before the first adapter
     * exists.
     */
    fun searchMarketPlace(searchStr: String, page: Long?, datetime: Long?, isRefresh: Boolean?) {
        // Analytics failures are caught, so a logging error never stops the search request.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Search_Perform", "item_name", searchStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Later pages skip the full-screen progress bar, because an adapter already exists by
        // then.
        if (feedAdapter == null) {
            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
        } else {
            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
        }
        canLoadMore = false
        isRefreshing = true
        searchCleared = false
        // The clear icon matches searchCleared being false, so the next cross tap clears the
        // search.
        findViewById<ImageView>(R.id.img_tool_cross).setImageResource(R.drawable.ic_clear_enabled)
        ApiCallManager.enqueue(
            "getMarketPlaceFeed",
            NorviRex.apiClient.marketSearch(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                if (searchStr.length == 0) " " else searchStr,
                subCategoryMasterId!!,
                page,
                datetime
            ),
            SearchResultCallback(this, page, isRefresh)
        )
    }

    /**
     * The contactType !! throws if feed, its data or the type is null. The type is matched without
     * regard to case against four values, and any other value does nothing.
     */
    fun onActionButtonClick(feed: MarketPlaceFeed?) {
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams(
                "Market_place_action_button", "item_name", "Market_place_action_button", "value",
                feed?.marketPlaceId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (feed?.marketPlaceData?.contactType!!.equals("CALL_ME", ignoreCase = true)) {
            try {
                // Builds a tel: URI from the country code followed by the mobile number. Any
                // failure while starting the dialer shows the not-supported toast.
                val intent = Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + feed.marketPlaceData?.countryCode + feed.marketPlaceData?.mobile)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.showToast(this, getString(R.string.error_device_not_supported), 1, true)
            }
        } else if (feed.marketPlaceData?.contactType!!.equals("WHATSAPP_ME", ignoreCase = true)) {
            AppUtils.openWhatsApp(this, "", feed.marketPlaceData?.countryCode + feed.marketPlaceData?.mobile)
        } else if (feed.marketPlaceData?.contactType!!.equals("EMAIL_ME", ignoreCase = true)) {
            // Opens a chooser for an email with the post title as subject and an empty body.
            // Exceptions are ignored without any message.
            try {
                val builder = IntentBuilder.from(this)
                builder.setType("message/rfc822")
                builder.addEmailTo(feed.marketPlaceData?.email)
                builder.setSubject(feed.marketPlaceData?.title)
                builder.setText("" as CharSequence)
                builder.setChooserTitle("Email" as CharSequence)
                builder.startChooser()
            } catch (e: Exception) {
            }
        } else if (feed.marketPlaceData?.contactType!!.equals("WEBSITE", ignoreCase = true)) {
            // An empty website URL is skipped, so nothing opens.
            if (!AppUtils.isEmptyString(feed.marketPlaceData?.websiteUrl)) {
                AppUtils.openUrl(this, feed.marketPlaceData?.websiteUrl)
            }
        }
    }

    /**
     * Stacks, from top to bottom, the logo, the rendered view and an 80 px strip with the website
     * link onto a white bitmap. Any exception returns null, for example a view with width 0, which
     * makes createBitmap throw.
     */
    fun captureShareBitmap(view: View?): Bitmap? {
        try {
            val b =
                    Bitmap.createBitmap(view!!.width, view!!.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)

            val icon =
                    BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            view.draw(c)

            val textAreaBmp =
                    Bitmap.createBitmap(c.width, 80, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(textAreaBmp)
            val tf = Typeface.createFromAsset(
                    assets,
                    getString(R.string.font_sourcesans_pro_regular)
            )


            val pntText = Paint()
            pntText.color = ContextCompat.getColor(this,
                    R.color.black_text
            )
            pntText.textAlign = Paint.Align.CENTER
            pntText.typeface = tf
            pntText.textSize = 40f

            // The link text is centred horizontally on a baseline 30 px from the top of the strip.
            canvas2.drawText(getString(R.string.website_link), (canvas2.width / 2).toFloat(), 30f, pntText)

            // The final height is the view, logo and strip heights added together: a 500 px view
            // with a 100 px logo gives 500 + 100 + 80 = 680.
            val finalBitmap = Bitmap.createBitmap(
                    b.width,
                    b.height + icon.height + textAreaBmp.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas1 = Canvas(finalBitmap)

            //set the background color of the bitmap
            canvas1.drawColor(ContextCompat.getColor(this,
                    R.color.white
            ))

            //Draw the logo
            canvas1.drawBitmap(
                    icon,
                (b.width / 2 - icon.width / 2).toFloat(),
                10f,
                null
        )
            //Draw the captured view below the logo
            canvas1.drawBitmap(b, 0f, (icon.height + 20).toFloat(), null)
            //Draw the link text at the bottom
            canvas1.drawBitmap(
                    textAreaBmp,
                0f,
                (icon.height + b.height + 30).toFloat(),
                null
            )

            return finalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun onFeedEvent(eventType: String?, eventValue: String?, feed: MarketPlaceFeed?) {

    }

    // The names the screen's callbacks and listeners use for the members above.
    var adapter: MarketPlaceFeedAdapter?
        get() = feedAdapter
        set(value) { feedAdapter = value }
    val searchAdapter get() = feedAdapter
    fun getSearchFeedAdapter() = feedAdapter
    val feedList get() = feeds
    /**
     * Returns the selected sub category name, not the text typed in the search field.
     */
    val searchQuery get() = subCategoryName
    var recentSearchAdapter: SearchKeyAdapter?
        get() = searchKeyAdapter
        set(value) { searchKeyAdapter = value }
    val suggestionAdapter get() = searchKeyAdapter
    /**
     * Maps to useDirectShare, so setting it true sends shares straight to AppUtils.shareImage.
     */
    var sellerOwner: Boolean
        get() = useDirectShare
        set(value) { useDirectShare = value }
    var shareLink: String
        get() = linkText
        set(value) { linkText = value }
    var shareAnchor: View?
        get() = shareView
        set(value) { shareView = value }
    val requestCode get() = sellerProfileRequestCode

    /**
     * These aliases only forward to the methods above, with the same arguments and no extra logic.
     */
    fun searchMarket(searchStr: String, page: Long?, datetime: Long?, isRefresh: Boolean?) = searchMarketPlace(searchStr, page, datetime, isRefresh)
    fun toggleBookmark(feed: MarketPlaceFeed?, position: Int, view: View?) = bookmarkFeed(feed, position, view)
    fun toggleLike(feed: MarketPlaceFeed?, position: Int, view: View?) = likeFeed(feed, position, view)
    fun handleContactAction(feed: MarketPlaceFeed?) = onActionButtonClick(feed)
    fun openSavedPosts() = openSellerProfile()

    /** The typed text makes the cross icon a search button again. */
    fun updateSearchState(cleared: Boolean) {
        searchCleared = cleared
    }

    /**
     * Hides the suggestion panel that a cross tap shows.
     */
    fun hideSuggestions() {
        findViewById<LinearLayout>(R.id.laySearchSuggestion).setVisibility(View.GONE)
    }

    /**
     * These static helpers let callers read and write the paging state through a reference to the
     * activity. setLoading and setLoadingMore are the only shown places where canLoadMore becomes
     * true and isRefreshing is reset.
     */
    companion object {
        @JvmStatic
        fun setLoading(activity: ActivityMarketSearchKt, canLoad: Boolean) {
            activity.canLoadMore = canLoad
        }

        @JvmStatic
        fun setLoadingMore(activity: ActivityMarketSearchKt, refreshing: Boolean) {
            activity.isRefreshing = refreshing
        }

        @JvmStatic
        fun getSearchResponse(activity: ActivityMarketSearchKt) = activity.baseResponse

        @JvmStatic
        fun setSearchResponse(activity: ActivityMarketSearchKt, response: BaseResponse?) {
            activity.baseResponse = response
        }
    }
}

/** A load-more with nothing left to fetch ends paging once the result list exists. */
fun isSearchReady(activity: ActivityMarketSearchKt) = activity.feedAdapter != null
