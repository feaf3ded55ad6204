/*
 * Shows one service provider's profile in a collapsing app bar over three tabs (about, reviews,
 * media), with call, share and retry actions. onCreate builds the tabs and then either shows the
 * no-internet layout or starts loadServiceDetails. That request is tagged so that onStop can
 * cancel it and onRestart can start it again. Selecting a tab hands the reviews and media
 * fragments their parameters, each fragment once. Sharing passes through a storage-permission
 * check, renders layoutcollapse to a bitmap, adds a logo and a link footer, and hands the result
 * to ShareBottomSheetFragment.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ServicesContactLogRequest
import com.norvirex.norvirex.model.FilterPlayerProfile
import com.google.android.material.tabs.TabLayout

import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric

import app.ui.handlers.AnalyticsHelper
import app.tournament.ui.TabPagerAdapter
import app.main.booking.ui.CoachMediaFragment
import app.booking.ui.ReviewsFragment
import app.booking.ui.ServiceAboutFragment
import app.booking.ui.ServiceActionClick
import app.booking.ui.ServiceAppBarExpander
import app.booking.ui.ServiceCallDialogListener
import app.booking.ui.ServiceDetailsCallback
import app.booking.ui.ServicesAppBarOffsetListener
import app.booking.ui.ServicesContactCallback
import app.booking.ui.ServicesStoragePermissionClickListener

import kotlinx.android.synthetic.main.activity_services_profile.*

import org.json.JSONObject

import java.util.ArrayList

/**
 * serviceDetails, mCategoryId, mPlayerRole and serviceType are public vars that this class only
 * reads, apart from their initial values.
 */
class ServicesProfileActivity : BaseActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Created in onCreate, and later dereferenced with !!, so every method that uses it must run
     * after onCreate.
     */
    var mPagerAdapter: TabPagerAdapter? = null

    /**
     * Read from the "ecosystemId" extra, falling back to 0 when the extra is absent; used for the
     * details request, the share link, the reviews and the media filter.
     */
    var mServiceId: Int? = 0
    var mCategoryId: Int? = 0
    /**
     * Chooses the call dialog text (1, 2 or 3) and is sent as a string in the contact log request;
     * it is forced with !!, so it must not be null there.
     */
    var mPlayerRole: Int? = 0
    /**
     * Inserted into the share text and the bottom sheet's content type.
     */
    var serviceType = ""
    /**
     * Rebuilt every time the share action is chosen, before the permission check runs.
     */
    private var linkText: String? = null
    /**
     * Stays null until the details are known; while it is null, reviews are not loaded and
     * onRestart reloads.
     */
    var serviceDetails: JSONObject? = null
    /**
     * Kept so that onRestart can close the dialog of a request that onStop cancelled.
     */
    private var detailsDialog: Dialog? = null
    /**
     * Each of these two fields is assigned once, on the first visit to its tab in loadTabFragment,
     * and is never cleared.
     */
    var mReviewsFragment: ReviewsFragment? = null
    var mMatchesFragment: CoachMediaFragment? = null
    /**
     * Set by applyTitleFont; its text becomes the last path segment of the share link.
     */
    var spannablePlayerName: SpannableString? = null
    private val filterPlayerProfiles = ArrayList<FilterPlayerProfile>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        // setContentView must come before any synthetic view access, and setSupportActionBar must
        // come before supportActionBar!!.
        setContentView(R.layout.activity_services_profile)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_text))
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mServiceId = intent.getIntExtra("ecosystemId", 0)



        collapsing_toolbar.title = " "

        val fm = supportFragmentManager

        // The page count given here is whatever tabLayout holds at this moment, before any tab is
        // added by the adapter.
        mPagerAdapter = TabPagerAdapter(fm, tabLayout.tabCount)

        mPagerAdapter!!.addFragment(ServiceAboutFragment(), getString(R.string.tab_title_about))
        mPagerAdapter!!.addFragment(ReviewsFragment(), getString(R.string.tab_title_reviews))
        mPagerAdapter!!.addFragment(CoachMediaFragment(), getString(R.string.matches))
        // With the limit equal to the fragment count, no page is destroyed while swiping, so the
        // fragments stay attached.
        viewPager.offscreenPageLimit = mPagerAdapter!!.fragmentCount
        // setupWithViewPager listens for adapter changes, so the tabs are filled in when the
        // adapter is set on the next line.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = mPagerAdapter
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        viewPager.currentItem = 0

        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)

        viewPager.startAnimation(anim)
        layoutNoInternet.visibility = View.GONE

        btnCall.setOnClickListener(this)
        btnRetry.setOnClickListener(this)

        // ServiceActionClick, built with this activity, is the handler that the no-internet layout
        // receives.
        if (!AppUtils.isNetworkAvailable(this))
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.container, ServiceActionClick(this))
        else
            loadServiceDetails()

    }

    /**
     * The progress dialog is shown first and handed to ServiceDetailsCallback; the tag
     * "getServicesDetails" must match the one that onStop cancels. mServiceId!! throws if the id
     * was set to null.
     */
    fun loadServiceDetails() {
        val dialog = AppUtils.showProgressDialog(this, true)
        detailsDialog = dialog
        ApiCallManager.enqueue("getServicesDetails", NorviRex.apiClient.getServicesDetails(AppUtils.getLanguage(this), NorviRex.getInstance().authToken, mServiceId!!), ServiceDetailsCallback(this, dialog))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The filter item from the shared menu is hidden, so only share remains;
        // invalidateOptionsMenu in onTabSelected re-runs this method.
        inflater.inflate(R.menu.menu_book_ground, menu)

        val itemShare = menu.findItem(R.id.action_share)
        val itemFilter = menu.findItem(R.id.action_filter)
        itemFilter.isVisible = false
        itemShare.isVisible = true

        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("PlayerProfile", "on new intent : " + intent.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Same exit as onBackPressed: a logged-in user is sent to SplashActivity, then
            // RESULT_OK is set and the activity is finished.
            android.R.id.home -> {
                if (AppUtils.isLoggedIn(this))
                    startActivity(Intent(this, SplashActivity::class.java))
                setResult(Activity.RESULT_OK)
                AppUtils.finishActivity(this)
            }

            R.id.action_share -> {
                // For example, id 12 and name "Ram Kumar" give ".../service-details/12/Ram Kumar",
                // which the next line turns into ".../12/Ram-Kumar".
                linkText = "https://services.example/service-details/" + mServiceId + "/" + spannablePlayerName
                linkText = linkText!!.replace(" ", "-")

                requestSharePermission()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Below API 23, storage permission is granted at install, so the view is shared at once;
     * otherwise a custom dialog is shown and the listener takes it from there.
     */
    fun requestSharePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            shareViewAsImage(layoutcollapse)
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(layoutcollapse)
            } else {
                val listener = ServicesStoragePermissionClickListener(this)
                AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), listener)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        println("requestCode $requestCode")

        // Only request code 102 is handled, and the permission is checked again instead of reading
        // grantResults.
        if (requestCode == 102) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(layoutcollapse)
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        // The cancelled call never reaches its callback, which is why onRestart closes
        // detailsDialog itself.
        ApiCallManager.cancelCall("getServicesDetails")
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Loads the details again if they had not arrived before the screen was stopped.
        if (serviceDetails == null && AppUtils.isNetworkAvailable(this)) {
            // The stopped request never answers, so its progress dialog is closed here.
            AppUtils.dismissDialog(detailsDialog)
            loadServiceDetails()
        }
    }


    /**
     * super.onBackPressed is not called; AppUtils.finishActivity ends the screen after RESULT_OK
     * is set.
     */
    override fun onBackPressed() {
        if (AppUtils.isLoggedIn(this))
            startActivity(Intent(this, SplashActivity::class.java))

        setResult(Activity.RESULT_OK)
        AppUtils.finishActivity(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position

        // Rebuilds the menu through onCreateOptionsMenu, so share stays visible on every tab.
        invalidateOptionsMenu()

        loadTabFragment(tab.position)

        // Only tabs between the first and the last schedule the app bar expander; with three tabs,
        // that is position 1 alone.
        if (tab.position > 0 && tab.position != tabLayout.tabCount - 1) {

            Logger.d("Pos " + tab.position)
            Logger.d("count  " + tabLayout.tabCount)

            scheduleTabRefresh()
        }
    }

    private fun scheduleTabRefresh() {
        // Handler() binds to the calling thread's looper, here the main thread, so
        // ServiceAppBarExpander runs on it after 100 ms.
        Handler().postDelayed(ServiceAppBarExpander(this), 100)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    fun loadTabFragment(page: Int) {
        // A fragment is looked up by position, and its type picks the branch, so the page order
        // set in onCreate matters.
        val fragment = mPagerAdapter!!.getCachedFragment(page)
        if (fragment is ReviewsFragment) {
            scheduleTabRefresh()
            if (mReviewsFragment == null) {
                // This assignment happens on the first visit even when serviceDetails is still
                // null, and later visits skip the whole block.
                mReviewsFragment = mPagerAdapter!!.getCachedFragment(page) as ReviewsFragment?
                // Reviews are loaded only once the service details are known
                if (mReviewsFragment != null && serviceDetails != null) {
                    mReviewsFragment!!.applyParamsAndLoad(
                        mServiceId,
                        mCategoryId,
                        title.toString(),
                        serviceDetails!!.optString("type").toString(),
                        false
                    )
                }
            }
        } else if (fragment is CoachMediaFragment) {
            // Index 2 is the media page, the third one added in onCreate.
            if (page == 2) {
                if (mMatchesFragment == null) {
                    mMatchesFragment = mPagerAdapter!!.getCachedFragment(page) as CoachMediaFragment?
                    if (mMatchesFragment != null) {
                        mMatchesFragment!!.applyFilter(mServiceId, mPlayerRole!!)
                    }
                }
            }

        }
    }

    /**
     * Without an action bar the plain title is set; with one, a span in the Roboto Slab font
     * covers the whole text.
     */
    override fun setTitle(title: CharSequence) {
        if (null != supportActionBar) {
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.title = spannableTitle
            AppUtils.setTypefaceTitle(spannableTitle.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }

    /**
     * Update ratings
     */
    fun updateRatings(data: JSONObject?) {
        // With rating 4.5 and total_rating 12, the views show "4.5" and "(12)"; with a null object
        // or a total of 0 they show "", "(0)" and 0 stars, and their visibility is left unchanged.
        if (data != null && data.optInt("total_rating") > 0) {
            tvRatings.visibility = View.VISIBLE
            tvRatingsCount.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            tvRatings.text = data.optDouble("rating").toString()
            tvRatingsCount.text = "(" + data.optInt("total_rating") + ")"
            ratingBar.rating = data.optDouble("rating").toFloat()
        } else {
            tvRatings.text = ""
            tvRatingsCount.text = "(0)"
            ratingBar.rating = 0f
        }
    }

    fun showCallDialog() {
        // A logged-out user gets a message and no dialog.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showMessage(this, resources.getString(R.string.please_login_msg), 3, false)
            return
        }
        val confirmDialogListener = ServiceCallDialogListener(this)
        // Roles 1, 2 and 3 each have their own title and message, with the provider's name
        // inserted; any other role shows nothing.
        if (mPlayerRole!! == 1) {
            AppUtils.showConfirmDialog(
                this,
                getString((R.string.title_call_umpire), tvPlayerName.text.toString()),
                getString(R.string.msg_call_umpire),
                "YES",
                "NO", confirmDialogListener, true
            )
        } else if (mPlayerRole!! == 2) {
            AppUtils.showConfirmDialog(
                this,
                getString(R.string.title_call_scorer, tvPlayerName.text.toString()),
                getString(R.string.msg_call_scorer),
                "YES",
                "NO", confirmDialogListener, true
            )
        } else if (mPlayerRole!! == 3) {
            AppUtils.showConfirmDialog(
                this,
                getString(R.string.title_call_commentator, tvPlayerName.text.toString()),
                getString(R.string.msg_call_commentator),
                "YES",
                "NO", confirmDialogListener, true
            )
        }
    }

    /**
     * Shows a progress dialog and sends the contact log under the tag "get_book_service";
     * ServiceContactCallback receives the dialog and the mobile number.
     */
    fun logServiceContact(contactName: String, mobile: String, note: String) {
        val pd = AppUtils.showProgressDialog(this, true)
        val request =
            ServicesContactLogRequest(contactName, mPlayerRole!!.toString(), mobile, note)
        ApiCallManager.enqueue(
            "get_book_service",
            NorviRex.apiClient.servicesContactLog(
                AppUtils.getLanguage(this),
                NorviRex.getInstance().authToken, request
            ),
            ServicesContactCallback(
                this, pd, mobile
            )
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // btnCall is the only id handled here, so other clicks registered to this listener do
            // nothing.
            com.norvirex.fcl.R.id.btnCall -> showCallDialog()
        }
    }

    // Renders the view into a bitmap and offers it for sharing with a logo and link footer
    private fun shareViewAsImage(root: View?) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw; that throw, like the null root, ends in the catch, and nothing is shared.
        try {
            val bitmap = if (root != null) {
                val b = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                val c = Canvas(b)
                root.draw(c)
                b
            } else {
                throw NullPointerException()
            }


            if (bitmap != null) {
                val footerBitmap = addLinkFooter(bitmap)
                // The share text still gets its link slot when linkText is blank; an empty string
                // is passed instead.
                var content = if (AppUtils.isValidString(linkText))
                    getString(R.string.share_umpire_scorer_commentator, serviceType, linkText)
                else
                    getString(R.string.share_umpire_scorer_commentator, serviceType, "")

                val bottomSheetFragment: ShareBottomSheetFragment =
                    ShareBottomSheetFragment.newInstance(footerBitmap)
                val bundle: Bundle = Bundle();

                // These arguments, together with the image from newInstance, configure
                // ShareBottomSheetFragment before it is shown.
                bundle.putString("extra_share_type", "image/*");
                bundle.putString("dialog_title", "Share via");
                bundle.putString("extra_share_text", content);
                bundle.putBoolean("extra_is_share", true);
                bundle.putString("extra_share_content_type", serviceType)
                bundle.putString("extra_share_content_name", "")

                bottomSheetFragment.arguments = bundle;
                bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stacks a 10 px margin, the logo centered, the source bitmap and an 80 px link strip; it
     * returns null if any step throws. With a 100 px logo and a 500 px source, the result is 690
     * px tall, the source runs from 120 to 620, and the strip starts at 635.
     */
    fun addLinkFooter(src: Bitmap): Bitmap? {
        try {
            val icon = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)
            val link = Bitmap.createBitmap(src.width, 80, Bitmap.Config.ARGB_8888)
            val c1 = Canvas(link)
            val myTextPaint = createTextPaint(
                R.color.black,
                40f,
                getString(R.string.font_sourcesans_pro_regular)
            )
            // The paint is centered, so the link text is drawn at half the strip's width, with its
            // baseline 30 px from the strip's top.
            c1.drawText(
                getString(R.string.website_link),
                (c1.width / 2).toFloat(),
                30f,
                myTextPaint
            )
            val result = Bitmap.createBitmap(
                src.width,
                src.height + icon.height + link.height + 10,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(result)
            c.drawColor(ContextCompat.getColor(this, R.color.white))
            c.drawBitmap(icon, (src.width / 2 - icon.width / 2).toFloat(), 10f, null)
            c.drawBitmap(src, 0f, (icon.height + 20).toFloat(), null)
            c.drawBitmap(link, 0f, (icon.height + src.height + 35).toFloat(), null)
            return result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun createTextPaint(color: Int, textSize: Float, typefaceName: String): Paint {
        // The typeface is loaded from the assets path in typefaceName each time, and color is a
        // resource id resolved here.
        val tf = Typeface.createFromAsset(assets, typefaceName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, color)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = tf
        paint.textSize = textSize
        return paint
    }

    fun applyTitleFont(title: String) {
        // Only the span is stored; the span is not shown on screen here, but its text feeds the
        // share link.
        spannablePlayerName = SpannableString(title)
        spannablePlayerName!!.setSpan(
            CustomTypefaceSpan(
                this,
                getString(R.string.font_roboto_slab_regular)
            ),
            0,
            spannablePlayerName!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun setAppBarListener() {
        // Each call adds another listener, so calling it twice would attach two.
        appBarLayout.addOnOffsetChangedListener(ServicesAppBarOffsetListener(this))
    }
}
