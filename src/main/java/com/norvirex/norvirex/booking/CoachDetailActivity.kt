/*
 * Shows a coaching academy's detail screen: it reads the academy id and title from the launching
 * intent and builds a four-tab pager. It then gets coordinates from saved preferences or from
 * location updates and fetches the academy detail from the API. Every path that can start loading
 * ends in fetchCoachDetail: a saved location, a live location, a denied location permission and a
 * retry. That method sends latitude and longitude with the request, so they must be set before it
 * runs, and it hands the response to CoachDetailCallback. Sharing turns the first child of the
 * image pager into a bitmap, after a storage permission check on API 23 and above, and passes it
 * with a text to a bottom sheet. onStop cancels the pending detail call by its tag.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.app.Activity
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
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.crashlytics.android.Crashlytics
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ServicesContactLogRequest
import com.norvirex.norvirex.model.Media
import com.google.android.gms.location.LocationRequest
import com.google.android.material.tabs.TabLayout

import app.base.LocationBaseActivity
import app.core.common.base.LocationRequestBuilder
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.util.CustomTypefaceSpan
import app.booking.ui.CoachDetailCallback
import app.booking.ui.CoachDetailRunnable
import app.booking.ui.CoachDetailDialogListener
import app.booking.ui.CoachDetailClickListener
import app.booking.ui.CoachAppBarExpander
import app.booking.ui.CoachDetailContactCallback
import app.booking.ui.CoachTitleCollapseListener
import app.booking.ui.CoachStoragePermissionClick
import app.booking.ui.MediaSlidePagerAdapter
import app.main.booking.ui.CoachMediaFragment
import app.booking.ui.ReviewsFragment
import app.booking.ui.CoachInfoFragment
import app.tournament.ui.TabPagerAdapter
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.coach_detail_screen.*

import org.json.JSONObject

class CoachDetailActivity : LocationBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    var coachAdapter: MediaSlidePagerAdapter? = null
    var centerId = 0
    var subtitle: String? = null
    /**
     * Only the location button reads these, to build its geo URI; they keep their initial values
     * until something assigns them.
     */
    var mapLatitude = 23.131280
    var mapLongitude = 72.538400
    /**
     * The user's position sent with the detail request; they stay 0.0 when location permission is
     * denied, because locationPermissionDeny fetches without setting them.
     */
    var latitude = 0.0
    var longitude = 0.0
    var titleSpan: SpannableString? = null
    var shareLink: String? = null
    var pagerAdapter: TabPagerAdapter? = null
    var reviewsFragment: ReviewsFragment? = null
    val mediaList: ArrayList<Media> = ArrayList()
    /**
     * Passed to the reviews fragment together with centerId and academyTitle.
     */
    var selectedId: Int? = 0
    /**
     * Both go into the contact log request; phoneNumber is also formatted into the call dialog
     * title.
     */
    var contactNumber: String? = ""
    var phoneNumber = ""
    var academyTitle: String? = ""
    var city: String? = ""

    /**
     * Public entry point that simply repeats the detail fetch.
     */
    fun reloadDetail() {
        fetchCoachDetail()
    }

    /**
     * Loads the reviews tab the first time it is selected.
     */
    private fun loadReviewsTab(tabPosition: Int) {
        // Only a ReviewsFragment at this position triggers anything; each such selection posts the
        // delayed app bar refresh.
        if (pagerAdapter!!.getCachedFragment(tabPosition) is ReviewsFragment) {
            postDelayedRefresh()
            // The null check makes the reviews load happen once; later selections of the tab only
            // post the refresh.
            if (reviewsFragment == null) {
                reviewsFragment = pagerAdapter!!.getCachedFragment(tabPosition) as ReviewsFragment
                reviewsFragment?.applyParamsAndLoad(
                    centerId,
                    selectedId,
                    academyTitle,
                    "ACADEMY",
                    false
                )
            }
        }
    }

    /**
     * Hides the content and clears the empty view before the call, so only the progress bar shows
     * until CoachDetailCallback handles the result; the "get_coach_detail" tag is the one onStop
     * cancels.
     */
    fun fetchCoachDetail() {
        lnr_main.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        setEmptyState(false, "")
        ApiCallManager.enqueue(
            "get_coach_detail",
            NorviRex.apiClient.getCoachingDetail(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().authToken,
                centerId,
                latitude,
                longitude,
                1
            ), CoachDetailCallback(this)
        )
    }


    /**
     * The intent extras act only as a switch: the coordinates themselves are read from ECO_PREFS,
     * and CoachDetailRunnable is then posted after 400 ms.
     */
    fun requestLocation() {
        if (intent.hasExtra("key_eco_latitude") && intent.hasExtra("key_eco_longitude")) {
            latitude = PrefsHelper.getPrefsHelper(this, PrefKeys.ECO_PREFS)!!
                .getDouble("key_eco_latitude")
            longitude = PrefsHelper.getPrefsHelper(this, PrefKeys.ECO_PREFS)!!
                .getDouble("key_eco_longitude")
            Handler().postDelayed(CoachDetailRunnable(this), 400)
        } else {
            // With no saved coordinates, a balanced-power request with a 5000 ms interval and a
            // 3000 ms timeout goes to startLocationUpdates; results come back through
            // onLocationChanged or locationPermissionDeny.
            progressBar.visibility = View.VISIBLE
            val request = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000).setFastestInterval(5000)
            val builder = LocationRequestBuilder()
            builder.setRequest(request)
            builder.setTimeout(3000)
            startLocationUpdates(builder.build())
        }
    }

    /**
     * Back and Up both return RESULT_OK, so the caller always sees OK when the screen closes.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun setupToolbar() {
        // A single space keeps the collapsing toolbar from showing title text in the expanded
        // header.
        collapsing_toolbar.title = " "
        setSupportActionBar(toolbar)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Relies on academyTitle, which onCreate reads from the intent before calling this method.
        applyTitleSpan()
        LinearLayoutManager(this@CoachDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        fab_Location.setOnClickListener(this)
        btn_contact.setOnClickListener(this)
        ivShare!!.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Uses the map coordinates with the title as the label, e.g. 10.5, 20.25 and "Alpha"
            // give "geo:10.5,20.25?q=10.5,20.25(Alpha)"; setClassName sends the intent to the Maps
            // app explicitly.
            R.id.fab_Location -> {
                Logger.d("FAB CLICK")
                val uri =
                    "geo:$mapLatitude,$mapLongitude?q=${mapLatitude},${mapLongitude}($academyTitle)"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity"
                )
                startActivity(intent)
            }
            R.id.btn_contact -> {
                // Logged-out users only get a message; logged-in users get a YES/NO dialog whose
                // answer is handled by CoachDetailDialogListener.
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false)
                } else {
                    val listener = CoachDetailDialogListener(this)
                    AppUtils.showDialog(
                        this, getString(R.string.title_call_ground, phoneNumber),
                        getString(R.string.msg_call_coach), "YES", "NO",
                        listener, true
                    )
                }
            }
            R.id.ivShare -> {
                shareLink = "https://sports-app.example/cricket-academy/$centerId/city/$academyTitle"
                // Replaces every space in the whole link, so a title of "Blue Star" ends the link
                // with "Blue-Star".
                shareLink = shareLink!!.replace(" ", "-")
                checkStoragePermissionAndShare()
            }
        }
    }

    fun setupAppBarListener() {
        app_bar_layout!!.addOnOffsetChangedListener(CoachTitleCollapseListener(this))
    }

    /**
     * If the title fails isValidText, titleSpan keeps its previous value, which is null on the
     * first call.
     */
    fun applyTitleSpan() {
        if (AppUtils.isValidText(academyTitle)) {
            titleSpan = SpannableString(academyTitle!!)
            // The font span covers the whole text from 0 to its length, and EXCLUSIVE_EXCLUSIVE
            // leaves text inserted at either edge unstyled.
            titleSpan!!.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)),
                0,
                titleSpan!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun checkStoragePermissionAndShare() {
        if (Build.VERSION.SDK_INT < 23)//if os below 6.0 then no need check for runtime permission
            // getChildAt(0) returns null on an empty pager; shareAcademyImage then shares the text
            // with no bitmap.
            shareAcademyImage(pagerImages!!.getChildAt(0))
        else { //check storage permission
            var hasPermission =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

            //if not already have storage permission then ask for it
            if (hasPermission == PackageManager.PERMISSION_GRANTED)
                shareAcademyImage(pagerImages!!.getChildAt(0))
            else {
                // Without the permission, an explanatory dialog is shown first and
                // CoachStoragePermissionClick handles the user's choice.
                AppUtils.showImageDialog(this,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now), CoachStoragePermissionClick(this))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.d("requestCode $requestCode")
        when (requestCode) {
            // storage permission request
            102 -> {

                // Re-checks the current permission state instead of reading grantResults; any
                // other request code goes straight to super.
                val hasPermission =
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                    shareAcademyImage(pagerImages!!.getChildAt(0))
                } else
                    AppUtils.showMessage(
                        this,
                        getString(R.string.permission_not_granted),
                        1,
                        false
                    )
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        // Cancels only the detail call, so its callback does not run while the activity is
        // stopped; the "get_book_service" contact call is left running.
        ApiCallManager.cancelCall("get_coach_detail")
        super.onStop()
    }

    fun postDelayedRefresh() {
        // Handler() binds to the calling thread's looper, here the main thread, and
        // CoachAppBarExpander runs 100 ms later.
        Handler().postDelayed(CoachAppBarExpander(this), 100)
    }

    fun submitContactLog() {
        // The progress dialog goes to CoachDetailContactCallback along with the request; centerId
        // becomes a string by concatenation, e.g. 42 gives "42".
        val dialog = AppUtils.showProgressDialog(this, true)
        val request =
            ServicesContactLogRequest("" + centerId, "5", contactNumber, phoneNumber)
        ApiCallManager.enqueue(
            "get_book_service",
            NorviRex.apiClient.servicesContactLog(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().authToken,
                request
            ), CoachDetailContactCallback(this, dialog)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.coach_detail_screen)
        // The extras must be read before setupToolbar, because applyTitleSpan uses the title;
        // centerId falls back to 0 when the extra is missing.
        academyTitle = intent.getStringExtra("title")
        centerId = intent.getIntExtra("centerId", 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Draws a semi-transparent black status bar over the app bar.
            window.statusBarColor = Color.parseColor("#80000000")
        }
        if (Build.VERSION.SDK_INT >= 21) {
            app_bar_layout!!.transitionName = getString(R.string.activity_image_trans)
        }
        setupToolbar()
        setupAppBarListener()

        // Fragments are added in a fixed order (about, coaches, photos, reviews), so the reviews
        // tab sits at position 3.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabLayout!!.tabCount)
        pagerAdapter!!.addFragment(CoachInfoFragment(), getString(R.string.tab_title_about))
        pagerAdapter!!.addFragment(CoachMediaFragment(), getString(R.string.tab_coaches))
        pagerAdapter!!.addFragment(CoachMediaFragment(), getString(R.string.tab_title_photos))
        pagerAdapter!!.addFragment(
            ReviewsFragment(),
            getString(R.string.tab_title_reviews)
        )

        // A limit equal to the page count keeps all four pages alive instead of destroying them
        // when they go off screen.
        viewPager!!.offscreenPageLimit = pagerAdapter!!.count
        tabLayout!!.setupWithViewPager(viewPager)
        viewPager!!.adapter = pagerAdapter
        tabLayout!!.addOnTabSelectedListener(this)
        // Keeps the tab indicator in step when the user swipes pages rather than tapping tabs.
        viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager!!.currentItem = 0

        // Offline, no location request or fetch starts; CoachDetailClickListener handles the
        // no-internet layout.
        if (!AppUtils.isNetworkAvailable(this))
            showNoInternetLayout(
                R.id.layoutNoInternet,
                R.id.layCoordinate,
                CoachDetailClickListener(this)
            )
        else {
            requestLocation()
        }

    }

    /**
     * Each delivered location overwrites the coordinates and starts a new detail fetch.
     */
    override fun onLocationChanged(location: Location) {
        Logger.d("Found location " + location.latitude + " " + location.longitude)
        latitude = location.latitude
        longitude = location.longitude
        fetchCoachDetail()
    }

    /**
     * Loads the detail anyway, using whatever coordinates are held (0.0 and 0.0 unless preferences
     * set them).
     */
    override fun locationPermissionDeny() {
        fetchCoachDetail()
    }

    override fun onConnected() {
    }

    override fun onConnectionSuspended() {
    }

    override fun onDisconnected() {
    }

    /**
     * Retry from the no-internet or error state repeats the same fetch with the current
     * coordinates.
     */
    override fun onRetry() {
        fetchCoachDetail()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Moves the pager first, then runs the one-time reviews load if this tab holds
        // ReviewsFragment.
        viewPager!!.currentItem = tab.position
        loadReviewsTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    fun setEmptyState(error: Boolean, detail: String) {
        // INVISIBLE keeps the image's space in the layout while GONE removes the detail text; the
        // false branch hides only viewEmpty and leaves ivImage and tvDetail as they were.
        if (error) {
            viewEmpty.visibility = View.VISIBLE
            ivImage.visibility = View.INVISIBLE
            tvDetail.visibility = View.GONE
        } else {
            viewEmpty.visibility = View.GONE
        }
    }

    fun showRatings(dataObj: JSONObject?) {
        // Values show only when total_rating is above 0, e.g. rating 4.5 with 12 ratings gives
        // "4.5", "(12)" and a 4.5 bar.
        if (dataObj != null && dataObj.optInt("total_rating") > 0) {
            tvRatings.visibility = View.VISIBLE
            tvRatingsCount.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            tvRatings.text = dataObj.optDouble("rating").toString()
            tvRatingsCount.text = "(" + dataObj.optInt("total_rating").toString() + ")"
            ratingBar.rating = dataObj.optDouble("rating").toFloat()
        } else {
            // This branch resets the text and the bar but does not change view visibility, so the
            // views keep their layout or previous visibility.
            tvRatings.text = ""
            tvRatingsCount.text = "(0)"
            ratingBar.rating = 0f
        }
    }

    /**
     * Share Academy image on social media and other apps
     * @param view View that need to share on social media and other apps
     */
    fun shareAcademyImage(view: View?) {
        try {
            val bitmap: Bitmap?

            var extraShareText: String?
            var b: Bitmap? = null
            if (view != null) {
                // The bitmap takes the view's current size; a width or height of 0 makes
                // createBitmap throw, and the catch below swallows it without showing the sheet.
                bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap!!)
                view.draw(canvas)
                b = bitmap
            }

            // Without a valid share link the text is still formatted, with an empty string in
            // place of the link.
            extraShareText = if (AppUtils.isValidText(shareLink)) {
                getString(R.string.share_academy, academyTitle, "$shareLink")
            } else {
                getString(R.string.share_academy, academyTitle, "")
            }

            val frag = ShareBottomSheetFragment.newInstance(b)
            val bundle = Bundle()
            // These keys configure the bottom sheet: the MIME type, the title, the share text, a
            // share flag, and the content type and name.
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", extraShareText)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Academy share")
            bundle.putString("extra_share_content_name", academyTitle)
            frag.arguments = bundle
            frag.show(supportFragmentManager, frag.tag)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
