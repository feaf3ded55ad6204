/*
 * Shows a marketplace seller's profile to a buyer. onCreate reads the seller id from the intent,
 * sets up the toolbar, and then starts a profile request through ApiCallManager, or shows a
 * no-internet view whose callback starts it. SellerProfileLoadCallback receives this activity and
 * the progress dialog, and the public methods at the end let other classes reload, restyle the
 * title, refresh the post list and add the app bar listener. profileLoadStarted, resumeProfileLoad
 * and marketPlaceProfile work together so that a load still pending when the activity stops is
 * cancelled by tag in onStop and started again in onResume.
 */
package com.norvirex.norvirex.marketplace

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import app.marketplace.adapter.PostAdapter
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import app.camera.PermissionHelper
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_seller_profile_for_buyer.*
import app.marketplace.ui.CollapsingTitleOffsetListener
import app.marketplace.ui.OpenBuyerPostListListener
import app.marketplace.ui.SellerPostForBuyerClickListener
import app.marketplace.ui.SellerProfileLoadCallback

class SellerProfileForBuyerActivityKt : BaseActivity() {
    private val permissionRequestCode = 1
    private var cameraPermissionGranted = false
    /**
     * Stays 0 when the intent has no "seller_id" extra; setupToolbar sets it, so setupToolbar must
     * run before loadSellerProfile, which sends this value in the request.
     */
    private var sellerId: Int = 0
    /**
     * Set by every loadSellerProfile call and never cleared, so onStop can tell whether any load
     * was ever begun.
     */
    private var profileLoadStarted = false
    /**
     * Set in onStop only when a load began but no profile has arrived yet, and consumed once by
     * onResume.
     */
    private var resumeProfileLoad = false
    /**
     * Holds the most recent progress dialog so onResume can dismiss it before starting a new load.
     */
    private var profileProgressDialog: Dialog? = null

    var titleSpan: SpannableString? = null
    var marketPlaceProfile: MarketPlaceProfileModel? = null

    /**
     * Built on the first non-empty post list and reused afterwards; getMyPostAdapter returns null
     * until then.
     */
    var myPostAdapter: PostAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_profile_for_buyer)

        setupToolbar()

        // When offline, the lambda given to showNoInternetView loads the profile and hides the
        // no-internet container; when online, the load starts at once.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetView(
                com.norvirex.fcl.R.id.layoutNoInternet,
                com.norvirex.fcl.R.id.container
            ) {
                loadSellerProfile()
                (findViewById(R.id.containerNoInternet) as View).visibility = View.GONE
            }
        } else {
            loadSellerProfile()
        }

        rvMyPost.isNestedScrollingEnabled = false

        bindClickListeners()
        // An exception thrown while logging the visit event is printed and does not stop onCreate.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("buyer_visit_seller_profile")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun bindClickListeners() {
        rvMyPost.addOnItemTouchListener(SellerPostForBuyerClickListener(this))
        tvMyPostSeeAll.setOnClickListener(OpenBuyerPostListListener(this))
    }


    override fun onResume() {
        super.onResume()
        // This is only true after onStop cancelled an unfinished load; clearing it first stops
        // later resumes from reloading again.
        if (resumeProfileLoad) {
            resumeProfileLoad = false
            AppUtils.dismissProgressDialog(profileProgressDialog)
            loadSellerProfile()
        }
    }


    /**
     * Load marketplace seller profile for buyer
     */
    private fun loadSellerProfile() {
        profileLoadStarted = true
        val progressDialog = AppUtils.showProgress(this, true)
        profileProgressDialog = progressDialog

        // The request is tagged "getMarketPlaceProfileDetails", the same tag that onStop cancels;
        // the device id, auth token and sellerId are passed as arguments.
        ApiCallManager.enqueue("getMarketPlaceProfileDetails", NorviRex.apiClient.getSellerProfileForBuyerDetails(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, sellerId), SellerProfileLoadCallback(this,progressDialog))
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        btnStartSelling.visibility = View.GONE
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f

        if (intent != null && intent.hasExtra("seller_id")) {
            // The !! on extras is only reached after hasExtra has succeeded.
            sellerId = intent.extras!!.getInt("seller_id")
        }

        collapsingToolbar.title = " "
    }

    private fun openCamera() {
        val prefsHelper = PrefsHelper.getInstance(this@SellerProfileForBuyerActivityKt, PrefKeys.PREF_NAME)!!
        // Overwrites any captured image value stored earlier with an empty string before
        // PermissionHelper starts.
        prefsHelper.putString(PrefKeys.KEY_CAPTURED_IMAGE, "")

        val helper = PermissionHelper.getInstance()
        helper.start(this)
    }

    /**
     * Shows the seller's posts, or the empty state when there are none.
     */
    fun updateMyPostList() {
        // If profile is empty or no posts, show empty state
        if (marketPlaceProfile == null || marketPlaceProfile!!.myPost.isNullOrEmpty()) {
            // Reached when the profile is missing or has no posts, including a null myPost.
            rvMyPost.visibility = View.GONE
            lnrNoPost.visibility = View.VISIBLE
            return
        }

        // If adapter is null, initialize RecyclerView
        if (myPostAdapter == null) {
            // Only on the first non-empty list: vertical layout, raw_post rows, "BUYER" mode.
            // Later calls go to setNewData and leave the visibility of both views unchanged.
            rvMyPost.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val layoutRes = R.layout.raw_post
            val postList = marketPlaceProfile!!.myPost!!
            myPostAdapter = PostAdapter(layoutRes, postList, "BUYER")
            rvMyPost.adapter = myPostAdapter

            rvMyPost.visibility = View.VISIBLE
            lnrNoPost.visibility = View.GONE
        } else {
            // Update adapter with latest marketPlaceProfile?.myPost
            myPostAdapter!!.setNewData(marketPlaceProfile!!.myPost!!)
        }

        // Show "See All" if there are exactly 3 posts
        if (myPostAdapter?.getData()?.size == 3) {
            tvMyPostSeeAll.visibility = View.VISIBLE
        } else {
            tvMyPostSeeAll.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For code 1, only a granted CAMERA sets cameraPermissionGranted, and the camera opens if
        // that flag is set; the return keeps this code away from super.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "storage granted")
                        }
                    } else if (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "READ granted")
                        }
                    } else if (permissions[i] == Manifest.permission.CAMERA) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "CAMERA granted")
                            cameraPermissionGranted = true
                        }
                    }
                }
            }
            if (cameraPermissionGranted) {
                openCamera()
            }
            return
        }
        // Code 102 ignores grantResults and checks WRITE_EXTERNAL_STORAGE again with
        // checkSelfPermission, showing a not-granted toast if it is still missing; every other
        // code goes to super.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onWriteStorageGranted()
            } else {
                AppUtils.showToast(
                    this,
                    this.getString(R.string.permission_not_granted),
                    1,
                    false
                )
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun onWriteStorageGranted() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button runs prepareToFinish before finish, and the method still returns super's
        // result.
        if (item.itemId == android.R.id.home) {
            AppUtils.prepareToFinish(this)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Listens to the app bar offset to update the collapsing title.
     */
    fun setupAppBarListener() {
        // Each call adds one more listener, so calling this twice attaches two.
        appBarLayout.addOnOffsetChangedListener(CollapsingTitleOffsetListener(this@SellerProfileForBuyerActivityKt))
    }

    /**
     * Applies the Roboto Slab font to a title string using SpannableString.
     *
     * @param title The title text to be styled.
     */
    fun applyTitleFont(title: String?) {
        // The span covers the whole string with exclusive ends, for example indices 0 to 4 for
        // "Shop". The result is kept in titleSpan and not returned.
        titleSpan = SpannableString(title)
        val customTypefaceSpan = CustomTypefaceSpan(
            this,
            getString(R.string.font_roboto_slab_regular)
        )
        titleSpan!!.setSpan(
            customTypefaceSpan,
            0,
            titleSpan!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    override fun onStop() {
        // These tags must match the ones given to ApiCallManager.enqueue. A profile load that
        // has started but not yet produced a profile is cancelled here and restarted by onResume.
        resumeProfileLoad = profileLoadStarted && marketPlaceProfile == null
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("removeMarketPlacePost")
        ApiCallManager.cancelCall("getMarketPlaceProfileDetails")
        super.onStop()
    }

    // The names the screen's callbacks and listeners use for the members above.
    fun callLoadSellerProfile() = loadSellerProfile()
    fun applyTitleFontTo(title: String?) = applyTitleFont(title)
    fun callUpdateMyPostList() = updateMyPostList()
    fun callSetupAppBarListener() = setupAppBarListener()

    companion object {
        @JvmStatic
        fun getMyPostAdapter(activity: SellerProfileForBuyerActivityKt) = activity.myPostAdapter
    }
}
