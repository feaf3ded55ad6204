/*
 * Shows one cricket shop's details. onCreate reads the shop id and title from the intent, builds
 * the collapsing toolbar and a three-tab pager, and, if the network is up, gets coordinates either
 * from stored preferences or from a location request. The location outcomes, except
 * never-ask-again, lead to loadShopDetail. It hides the main layout, shows progress and enqueues
 * the shop request under the tag "get_shop_detail", which onStop cancels. Sharing builds a
 * hyphenated link, checks storage permission on API 23 and up, and hands a bitmap of the first
 * pager child to a share bottom sheet.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import butterknife.ButterKnife

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Media
import com.google.android.gms.location.LocationRequest
import com.google.android.material.tabs.TabLayout

import app.booking.ui.CallDialogFragment
import app.booking.ui.CoachInfoFragment
import app.main.booking.ui.CoachMediaFragment
import app.booking.ui.MediaSlidePagerAdapter
import app.booking.ui.ReviewsFragment
import app.booking.ui.ShopActivityRunnable
import app.booking.ui.ShopDetailCallback
import app.booking.ui.ShopDetailClickListener
import app.booking.ui.AppBarExpandRunnable
import app.booking.ui.CollapsingTitleListener
import app.booking.ui.ShopStoragePermissionClickListener
import app.tournament.ui.TabPagerAdapter
import app.ui.handlers.AnalyticsHelper
import app.base.LocationBaseActivity
import app.core.common.base.LocationRequestBuilder
import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.logging.Logger
import io.fabric.sdk.android.Fabric

import java.util.Locale

import kotlinx.android.synthetic.main.activity_cricket_shop_detail.*

import org.json.JSONObject

class CricketShopDetailActivity : LocationBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener, CallDialogFragment.CallDialogListener {

    var shopDetailHolder: MediaSlidePagerAdapter? = null

    /**
     * Read from the "extra_shop_id" extra, defaulting to 0. It goes into the detail request, the
     * share link and the reviews parameters.
     */
    private var shopId = 0
    /**
     * Assigned in onCreate before setupToolbar runs, because applyStyledTitle reads it there.
     * Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var address: String
    /**
     * These coordinates are sent with the detail request. They stay 0.0 until a location fix or
     * the stored preferences set them.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Stays null when the title is empty, because applyStyledTitle only builds it for a non-empty
     * title.
     */
    var styledTitle: SpannableString? = null
    /**
     * Built only when the share icon is tapped, so it is null before the first share.
     */
    private var shareLink: String? = null
    /**
     * These numbers are passed unchanged into the call dialog's arguments and may be null there.
     */
    var primaryNumber: String? = null
    var secondaryNumber: String? = null
    var landlineNumber: String? = null
    var tabAdapter: TabPagerAdapter? = null
    private var reviewsFragment: ReviewsFragment? = null
    val mediaList = ArrayList<Media>()
    /**
     * Passed as-is to ReviewsFragment.applyParamsAndLoad.
     */
    var itemId: Int? = 0
    /**
     * Used as a path segment of the share link. An empty city leaves an empty segment, e.g.
     * ".../5//Bat-Shop".
     */
    var city = ""
    /**
     * The map button always opens these two values, not the latitude and longitude fields.
     */
    var defaultLatitude = 23.131280
    var defaultLongitude = 72.538400

    /**
     * Stores the fix before loading so the request carries these coordinates.
     */
    override fun onLocationReceived(location: Location) {
        Logger.debug("Found location " + location.latitude + " " + location.longitude)
        latitude = location.latitude
        longitude = location.longitude

        loadShopDetail()
    }

    /**
     * Location callbacks, a denial included, all end in loadShopDetail. Coordinates keep whatever
     * was last stored, 0.0 by default.
     */
    override fun statusLocationCheck() {
        loadShopDetail()
    }

    override fun locationPermissionDeny() {
        loadShopDetail()
    }

    override fun locationPermissionDenyWithNeverAskAgain() {
    }

    override fun locationFetchFailed() {
        loadShopDetail()
    }

    fun phonePermissionOk() {
    }

    /**
     * Acts only when the cached fragment at this position is a ReviewsFragment. The delayed
     * app-bar runnable is posted on every such selection. applyParamsAndLoad runs once, because
     * reviewsFragment is kept after the first time. tabAdapter must already be set in onCreate, or
     * the !! throws.
     */
    private fun loadTabFragment(position: Int) {

        if (tabAdapter!!.getCachedFragment(position) is ReviewsFragment) {
            delayTabSwitch()
            if (reviewsFragment == null) {
                reviewsFragment = tabAdapter!!.getCachedFragment(position) as ReviewsFragment
                reviewsFragment?.applyParamsAndLoad(shopId, itemId, title, "SHOP", false)
            }
        }
    }

    /**
     * Clears any earlier empty state before the request. The tag must match the one onStop
     * cancels.
     */
    fun loadShopDetail() {
        lnr_main.visibility = View.GONE
        progressBar.setVisibility(View.VISIBLE)
        updateEmptyView(false, "")
        val authKey = AppUtils.getAuthKey(this)
        val call = NorviRex.apiClient.getCricketShopDetail(authKey, NorviRex.getInstance().authToken, shopId, latitude, longitude)
        ApiCallManager.enqueue("get_shop_detail", call, ShopDetailCallback(this@CricketShopDetailActivity))
    }

    fun requestLocation() {
        // Both extras act only as flags: the values come from the ECO preferences, not from the
        // intent. ShopActivityRunnable is then posted after 400 ms.
        if (intent.hasExtra("key_eco_latitude") && intent.hasExtra("key_eco_longitude")) {
            latitude = PrefsHelper.getInstance(this, PrefKeys.ECO_PREFS).getDouble("key_eco_latitude")
            longitude = PrefsHelper.getInstance(this, PrefKeys.ECO_PREFS).getDouble("key_eco_longitude")
            Handler().postDelayed(ShopActivityRunnable(this), 400)
        } else {
            progressBar.visibility = View.VISIBLE
            // The updates are 5000 ms apart with a 3000 ms timeout set on the builder; which
            // callback fires follows from LocationBaseActivity.
            val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(5000).setFastestInterval(5000)
            val builder = LocationRequestBuilder()
            builder.setLocationRequest(locationRequest)
            builder.setTimeout(3000)
            requestLocationUpdates(builder.build())
        }
    }

    private fun setupToolbar() {
        collapsing_toolbar.title = " "
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        applyStyledTitle()

        fabLocation.setOnClickListener(this)
        btn_contact.setOnClickListener(this)
        ivShare.setOnClickListener(this)
    }

    /**
     * Back and the toolbar home button both return RESULT_OK and finish.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivShare -> {
                // Every space becomes a hyphen, in city and title alike. For example, id 5, city
                // "Pune" and title "Bat Shop" give the path "5/Pune/Bat-Shop".
                shareLink = "https://sports-app.example/cricket-shop-detail/" + shopId + "/" + city + "/" + title
                shareLink = shareLink!!.replace(" ", "-")
                shareShop()
            }

            R.id.fabLocation -> {
                // Locale.ENGLISH keeps the decimal point a dot whatever the device locale, and %f
                // prints six decimals, e.g. 23.131280. The title is placed in parentheses as the
                // label.
                val uriString = String.format(
                        Locale.ENGLISH,
                        "geo:%f,%f?z=17&q=%f,%f(%s)",
                        defaultLatitude,
                        defaultLongitude,
                        defaultLatitude,
                        defaultLongitude,
                        title
                )
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString))
                // An explicit class name is set, so the intent resolves only to that Maps
                // activity.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                startActivity(intent)
            }
            R.id.btn_contact -> {
                // A logged-out user only gets a toast. Otherwise the dialog gets the title and all
                // three numbers through its arguments Bundle.
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, true)
                } else {
                    val ft = supportFragmentManager
                    val arguments = Bundle()
                    val newFragment = CallDialogFragment.newInstance()
                    newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    newFragment.isCancelable = true
                    arguments.putString("dialog_title", getString(R.string.call))
                    arguments.putString("primaryNumber", primaryNumber)
                    arguments.putString("secondaryNumber", secondaryNumber)
                    arguments.putString("landlineNumber", landlineNumber)
                    newFragment.arguments = arguments
                    newFragment.show(ft, "fragment_alert")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cricket_shop_detail)
        ButterKnife.bind(this)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())

        // extras!! throws when the activity is started without extras. Missing keys fall back to
        // "" and 0.
        title = intent?.extras!!.getString("activity_title", "")
        shopId = intent?.extras!!.getInt("extra_shop_id", 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#80000000")
            app_bar_layout.transitionName = getString(R.string.activity_image_trans)
        }
        setupToolbar()
        setupAppBarListener()
        // The adapter is built before any fragment is added. The three addFragment calls fix the
        // tab order as about, photos, reviews, so the reviews tab is position 2.
        tabAdapter = TabPagerAdapter(supportFragmentManager, tabLayout.tabCount)

        tabAdapter!!.addFragment(CoachInfoFragment(), getString(R.string.tab_title_about))
        tabAdapter!!.addFragment(CoachMediaFragment(), getString(R.string.tab_title_photos))
        tabAdapter!!.addFragment(ReviewsFragment(), getString(R.string.tab_title_reviews))

        // Setting the limit to the adapter count keeps all three pages retained instead of
        // recreated on swipes.
        viewPager.offscreenPageLimit = tabAdapter!!.count
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = tabAdapter
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager.currentItem = 0

        // Without a network, no location request is made and the detail is not loaded. The
        // no-internet layout gets ShopDetailClickListener instead.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet, R.id.layCoordinate, ShopDetailClickListener(this))
        } else {
            requestLocation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_OK)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        println("requestCode $requestCode")

        // For this request code, the permission is checked again with checkSelfPermission rather
        // than read from grantResults. super is still called for every code.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareScreenshot(pagerImages.getChildAt(0))
            } else {
                AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        // Cancels by the same tag that loadShopDetail enqueued under.
        ApiCallManager.cancelCall("get_shop_detail")
        super.onStop()
    }

    override fun onCallRequested() {
        refreshPhotos()
    }

    private fun refreshPhotos() {
    }

    private fun delayTabSwitch() {
        // Posts AppBarExpandRunnable after a 100 ms delay on a new main-thread Handler.
        Handler().postDelayed(AppBarExpandRunnable(this), 100)
    }

    fun setupAppBarListener() {
        app_bar_layout.addOnOffsetChangedListener(CollapsingTitleListener(this))
    }

    /**
     * The typeface span covers the whole title, from 0 to its length. An empty title leaves
     * styledTitle unchanged.
     */
    fun applyStyledTitle() {
        if (!AppUtils.isEmptyString(title)) {
            styledTitle = SpannableString(title)
            val robotoSlabTypefaceSpan = CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular))
            styledTitle!!.setSpan(robotoSlabTypefaceSpan, 0, styledTitle!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun shareShop() {
        // Below API 23 storage is not a runtime permission, so the screenshot is shared at once.
        // Otherwise, without the grant, the permission alert is shown with
        // ShopStoragePermissionClickListener as its click handler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareScreenshot(pagerImages.getChildAt(0))
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareScreenshot(pagerImages.getChildAt(0))
            } else {
                val clickListener = ShopStoragePermissionClickListener(this)
                AppUtils.showPermissionAlert(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), clickListener)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Keeps the pager on the chosen tab, then lets loadTabFragment start the reviews load when
        // needed.
        viewPager.currentItem = tab.getPosition()
        loadTabFragment(tab.getPosition())
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * The message argument is not used. Showing the empty view makes the image INVISIBLE, so it
     * keeps its space, and hides the detail text with GONE.
     */
    fun updateEmptyView(showEmpty: Boolean, message: String) {
        if (!showEmpty) {
            viewEmpty.visibility = View.GONE
        } else {
            viewEmpty.visibility = View.VISIBLE
            ivImage.visibility = View.INVISIBLE
            tvDetail.visibility = View.GONE
        }
    }

    fun showRating(courtDetail: JSONObject?) {

        // optInt returns 0 for a missing key, so an absent or zero "total_rating" resets the
        // texts. That branch leaves each view's visibility unchanged. For example, rating 4.5 and
        // total 12 give "4.5", "(12)" and a 4.5-star bar.
        if (courtDetail != null && courtDetail.optInt("total_rating") > 0) {
            tvRatings.visibility = View.VISIBLE
            tvRatingsCount.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            tvRatings.text = courtDetail.optDouble("rating").toString()
            tvRatingsCount.text = "(" + courtDetail.optInt("total_rating") + ")"
            ratingBar.rating = courtDetail.optDouble("rating").toFloat()
        } else {
            tvRatings.text = ""
            tvRatingsCount.text = "(0)"
            ratingBar.rating = 0f
        }
    }

    fun shareScreenshot(view: View?) {
        try {
            var bitmap: Bitmap? = null
            if (view != null) {
                // A view that is not laid out has zero width or height, which makes createBitmap
                // throw. The catch then prints the stack trace and no sheet is shown. A null view
                // passes a null bitmap on.
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
            val urlTitle: String

            // With no share link, an empty string fills that slot of the share_shop text.
            if (!AppUtils.isEmptyString(shareLink)) {
                urlTitle = getString(R.string.share_shop, title, shareLink)
            } else {
                urlTitle = getString(R.string.share_shop, title, "")
            }

            val fragment = ShareBottomSheetFragment.newInstance(bitmap)
            val b = Bundle()
            b.putString("extra_share_type", "image/*")
            b.putString("dialog_title", "Share via")
            b.putString("extra_share_text", urlTitle)
            b.putBoolean("extra_is_share", true)
            b.putString("extra_share_content_type", "Ground share")
            b.putString("extra_share_content_name", title)
            fragment.arguments = b
            fragment.show(supportFragmentManager, fragment.tag)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
