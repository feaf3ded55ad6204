/*
 * Shows one marketplace post, either as a preview built from intent extras or as loaded from the
 * server, and runs the post's actions: share, publish, mark as sold, delete, copy and submit.
 * Clicks and dialog answers go to listener and callback objects that are built with this activity.
 * They reach its private steps through the invoke wrappers and companion functions at the end of
 * the class. Publishing treats mediaList as a queue: publishPost drops entries that have no URL or
 * already hold an http URL, uploads the first local file, and once the list is empty opens the
 * category screen for drafts or checks the seller payment. The steps share marketPlaceId,
 * mediaList, addPostRequest, progressDialog and hasChanges.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.SellerInfo
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonObject

import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.booking.ui.MediaSlidePagerAdapter
import app.marketplace.ui.CityListClickListener
import app.marketplace.ui.CollapsingTitleListener
import app.marketplace.ui.PostDetailCopyCallback
import app.marketplace.ui.MarkAsSoldCallback
import app.marketplace.ui.MarketPlacePostDetailCallback
import app.marketplace.ui.MarketPlacePostDetailClickListener
import app.marketplace.ui.PostActionClickListener as NegativeButtonClickListener
import app.marketplace.ui.MarketPlaceDetailClick as PositiveButtonClickListener
import app.marketplace.ui.PostActionDialogListener
import app.marketplace.ui.PostDeleteConfirmListener
import app.marketplace.ui.PostDetailApiCallback
import app.marketplace.ui.PostDetailSubmitCallback
import app.marketplace.ui.PostPublishCallback
import app.marketplace.ui.PostPublishDialogListener
import app.marketplace.ui.PostRemoveDialogListener
import app.marketplace.ui.PostDetailRemoveCallback
import app.marketplace.ui.SellerPaymentCallback
import app.marketplace.ui.SellerProfileClick
import app.marketplace.ui.ShareLinkClick
import app.marketplace.ui.StoragePermissionClickListener
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_post_details.*

import java.io.File

/**
 * Detail screen for a marketplace post. It also handles its own View clicks through onClick.
 */
class MarketPlacePostDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * The most recent progress dialog. Each network step that shows one replaces this reference,
     * and publishPost dismisses it through AppUtils.dismissDialog.
     */
    var progressDialog: Dialog? = null
        private set
    var imagePagerAdapter: MediaSlidePagerAdapter? = null
    /**
     * Post data from the add_post_request extra. In preview mode it fills the title, price,
     * description and cities, and submitMarketPlacePost sends it to the add or update endpoint.
     */
    var addPostRequest: AddMarketPlaceDateRequestKt? = null
        private set
    /**
     * Seller shown in the "posted by" block. A sellerId of -1 makes bindPostDetails show the
     * logged-in user instead.
     */
    var sellerInfo: SellerInfo? = null
    /**
     * Full-length font span that applyTitleFont builds for the title.
     */
    var titleSpan: SpannableString? = null
    /**
     * Built by onClick before sharing and added to the share message by shareScreenshot; an empty
     * value adds nothing.
     */
    var shareLink: String? = null
    var postDetails: MarketPlaceDetailsData? = null
    /**
     * Read only by onBackPressed, where it adds is_ad_draft to the result when hasChanges is
     * false.
     */
    var isAdDraft: Boolean = false
    /**
     * Set after a successful edit. It makes onBackPressed return RESULT_OK so the caller can
     * refresh.
     */
    var hasChanges: Boolean = false
    /**
     * Request codes that onActivityResult uses to tell the edit screen's result from the category
     * screen's result.
     */
    val requestCodeEditPost = 3
    val requestCodeChooseCategory = 4
    /**
     * Media of the post. publishPost uses it as a queue and removes entries from the front as it
     * goes.
     */
    var mediaList: ArrayList<Media>? = ArrayList()
    /**
     * Post id used by load, share, sold, remove and activate. It is read from the market_place_id
     * extra, with 0 when that extra is missing.
     */
    var marketPlaceId: Int? = -1
    /**
     * -1 means no payment to check, and checkSellerPayment then does nothing.
     */
    var pendingSellerPaymentId: Int? = -1
    /**
     * Middle path segment of the share link built in onClick.
     */
    var shareSlug = ""
    var isPreview: Boolean? = false

    /**
     * Flag to check screen called in edit mode or not
     */
    var isEditMode: Boolean? = false

    var isActiveListing: Boolean? = false
    var isFirstLoad: Boolean? = true
    /**
     * Cities of the previewed post. parseCityList appends to this list and returns it.
     */
    var cityList: ArrayList<City>? = ArrayList()

    /**
     * setContentView must run before initViews, because the synthetic view properties used there
     * resolve against this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_details)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())

        // initViews may already start the detail request before the click listeners are bound.
        initViews()
        setupAppBarListener()

        bindClickListeners()

        // Logging the visit is wrapped in try, so an analytics failure cannot stop the screen from
        // opening.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Market_Post_Details_Visit")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each listener holds this activity and calls back into it. The negative and positive buttons
     * use PostActionClickListener and MarketPlaceDetailClick, which are imported under aliases.
     */
    fun bindClickListeners() {
        tvCity.setOnClickListener(CityListClickListener(this))
        btnNegative.setOnClickListener(NegativeButtonClickListener(this))
        btnPositive.setOnClickListener(PositiveButtonClickListener(this))
        tvViewProfile.setOnClickListener(SellerProfileClick(this))
        btnShare.setOnClickListener(ShareLinkClick(this))
    }

    /**
     * Reads every optional extra, then picks where the data comes from: the extras in preview
     * mode, otherwise a server load when a network is available.
     */
    fun initViews() {
        tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.ic_location_16, this), null, null, null)
        tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.ic_location_white_18, this), null, null, null)
        // Dereferences intent.extras directly, so the screen must be started with an extras
        // bundle.
        marketPlaceId = intent.extras.getInt("market_place_id", 0)
        // A single space leaves the collapsing toolbar visually untitled.
        collapsingToolbar!!.title = " "
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Stays hidden until bindPostDetails shows it.
        layBottom.visibility = View.GONE

        if (getIntent() != null && getIntent().hasExtra("is_preview")) {
            isPreview = getIntent().getExtras().getBoolean("is_preview")
        }

        if (getIntent() != null && getIntent().hasExtra("add_post_request")) {
            addPostRequest = getIntent().getExtras().get("add_post_request") as AddMarketPlaceDateRequestKt?
        }

        if (getIntent() != null && getIntent().hasExtra("seller_info")) {
            sellerInfo = getIntent().getExtras().get("seller_info") as SellerInfo?
        }

        if (getIntent() != null && getIntent().hasExtra("image_list")) {
            mediaList = getIntent().getExtras().get("image_list") as ArrayList<Media>?
        }

        if (getIntent() != null && getIntent().hasExtra("is_tournament_edit")) {
            isEditMode = getIntent().getExtras().getBoolean("is_tournament_edit")
        }
        if (getIntent() != null && getIntent().hasExtra("EXTRA_DEEPLINK_FEED_ID")) {
            hasChanges = getIntent().getExtras().getBoolean("EXTRA_DEEPLINK_FEED_ID")
        }

        // Preview mode binds the extras at once and makes no request. Offline, the no-internet
        // layout is shown in place of layCoordinate and nothing is loaded.
        if (isPreview!!) {
            bindPostDetails()
        } else {

            if (!AppUtils.isNetworkAvailable(this)) {

                showNoInternetLayout(R.id.layoutNoInternet, R.id.layCoordinate, MarketPlacePostDetailClickListener(this))
            } else {
                loadPostDetails()
            }
        }
    }

    /**
     * Row adapter for City items that sets the city name and a leading location icon. A null
     * holder or item throws, because of the !! operators.
     */
    class CityAdapter(layoutResId: Int, data: ArrayList<City>) : BaseQuickAdapter<City, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder?, item: City?) {
            helper!!.setText(R.id.tvCity, item!!.cityName)
            val tvTitle: TextView = helper.getView(R.id.tvCity)
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.ic_location_white_18, mContext), null, null, null)
        }
    }

    /**
     * Shows the progress bar, clears any empty state, then requests the post. The request is
     * tagged get_shop_detail, which onDestroy cancels, and its result goes to
     * MarketPlacePostDetailCallback.
     */
    private fun loadPostDetails() {
        progressBar!!.visibility = View.VISIBLE
        showEmptyState(false, "")

        ApiCallManager.enqueue("get_shop_detail", NorviRex.apiClient.getMarketPlacePostDetails(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, marketPlaceId!!), MarketPlacePostDetailCallback(this))
    }

    /**
     * false shows the content and hides viewEmpty. true does the reverse, hides the image and
     * detail text, and puts message into tvTitle.
     */
    private fun showEmptyState(isEmpty: Boolean, message: String?) {

        if (!isEmpty) {
            viewEmpty.visibility = View.GONE
            layCoordinate.visibility = View.VISIBLE
        } else {
            viewEmpty.visibility = View.VISIBLE
            layCoordinate.visibility = View.GONE
            ivImage.visibility = View.INVISIBLE
            tvTitle.text = message
            tvDetail.visibility = View.GONE
        }
    }

    /**
     * Shares a screenshot of the pager's first child. Below API 23 storage access needs no runtime
     * grant, so the share happens at once. Otherwise it happens only if WRITE_EXTERNAL_STORAGE is
     * already granted, and if not a permission explainer dialog is shown.
     */
    fun sharePost() {
        if (Build.VERSION.SDK_INT < 23) {
            // getChildAt returns null when the pager has no pages; shareScreenshot then shares
            // text without an image.
            val v1: View? = pagerImages.getChildAt(0)
            shareScreenshot(v1)
        } else {
            val checkPermission: Int = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                val v1: View? = pagerImages.getChildAt(0)
                shareScreenshot(v1)
            } else {
                val storagePermissionClickListener = StoragePermissionClickListener(this)
                AppUtils.showPermissionDialog(this@MarketPlacePostDetailActivity,
                        R.drawable.files_graphic, getString(R.string.permission_title),
                        getString(R.string.file_permission_msg),
                        getString(R.string.im_ok),
                        getString(R.string.not_now), storagePermissionClickListener)
            }
        }
    }

    /**
     * For request code 102 this checks the permission again instead of reading grantResults. If
     * granted it shares; otherwise it shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        println("requestCode $requestCode")
        if (requestCode == 102) {
            val checkPermission: Int = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                val v1: View? = pagerImages!!.getChildAt(0)
                shareScreenshot(v1)
            } else {
                AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun setupAppBarListener() {
        appBarLayout!!.addOnOffsetChangedListener(CollapsingTitleListener(this))
    }

    /**
     * btn_contact has no action here. ivShare builds the share link before sharing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_contact -> {
            }
            R.id.ivShare -> {
                // Joins the id, slug and the activity title. After spaces become hyphens, id 12,
                // slug bats and title Red Bat give a link ending in 12/bats/Red-Bat.
                shareLink = "https://sportsapp.example/market-place/" + marketPlaceId + "/" + shareSlug + "/" + title
                shareLink = shareLink!!.replace(" ", "-")

                sharePost()
            }
        }
    }

    /**
     * Sends market_place_id with is_sold set to 1, tagged markPostAsSold so that onStop cancels
     * it. MarkAsSoldCallback handles the reply.
     */
    private fun markPostAsSold() {
        val jsonObject: JsonObject = JsonObject()
        jsonObject.addProperty("market_place_id", marketPlaceId)
        jsonObject.addProperty("is_sold", 1)

        ApiCallManager.enqueue("markPostAsSold", NorviRex.apiClient.markPostAsSold(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, jsonObject), MarkAsSoldCallback(this))
    }

    /**
     * Fills the screen from local state: pager media, the addPostRequest fields, cities and the
     * seller block.
     */
    fun bindPostDetails() {
        layBottom.visibility = View.VISIBLE
        // The pager and its indicator are set up only when there is media to show.
        if (mediaList != null && mediaList!!.isNotEmpty()) {
            imagePagerAdapter = MediaSlidePagerAdapter(this@MarketPlacePostDetailActivity, mediaList)
            imagePagerAdapter!!.mediaFolder = "marketplace/"
            pagerImages!!.adapter = imagePagerAdapter
            indicator!!.attachToPager(pagerImages)
            pagerImages!!.setClipToPadding(false)
        }

        addPostRequest?.let {
            tvPostTitle.text = addPostRequest!!.title
            //apply font for title
            applyTitleFont(addPostRequest!!.title!!)
            // A preview has no server timestamp, so the current time is shown, reformatted to
            // dd-MM-yyyy hh:mm a.
            tvPostDate.text = "Posted on  " + AppUtils.formatDate(AppUtils.getCurrentDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm a")
            // An empty price or one equal to 0 shows "Price -". For example, "0" and "0.0" both
            // show "Price -", while "250" goes into the price_rupees string.
            tvPrice.text = if (addPostRequest!!.price.isNullOrEmpty()) "Price -" else if (addPostRequest?.price?.toDouble() == 0.0) "Price -" else getString(R.string.price_rupees, addPostRequest!!.price)
            tvDescription.text = addPostRequest!!.description!!.trim().toString()
            //bind cities
            val cityIds = addPostRequest!!.cityIds?.split(",")
            tvCity.text = buildCityText(parseCityList(cityIds))
            rvCities.visibility = View.VISIBLE
        }
        sellerInfo?.let {

            // sellerId -1 stands for the logged-in user, so that user's name, city and photo are
            // shown. Nothing is set if no user is logged in.
            if (it.sellerId != null && it.sellerId == -1) {
                val user = NorviRex.getInstance().currentUser
                if (user != null) {
                    tvPostByName.text = user.name
                    tvLocation.text = NorviRex.getInstance().appManager.getCityName(user.cityId)
                    if (AppUtils.isEmpty(user.profilePhoto))
                        imgPostByIcon.setImageResource(R.drawable.ic_placeholder_player)
                    else {
                        AppUtils.loadImage(this@MarketPlacePostDetailActivity, user.profilePhoto, imgPostByIcon, false, false, -1, false, null, "m", "user_profile/")
                    }
                }
            } else {
                tvPostByName.text = it.name

                //bind location
                tvLocation.text = it.cityName
                if (AppUtils.isEmpty(it.profilePhoto))
                    imgPostByIcon.setImageResource(R.drawable.ic_placeholder_player)
                else
                    AppUtils.loadImage(this@MarketPlacePostDetailActivity, it.profilePhoto, imgPostByIcon,
                            false, false, -1, false, null, "m", if (it.isUserProfilePhoto != null && it.isUserProfilePhoto == 1) "user_profile/" else "marketplace_seller/")
            }

        } ?: kotlin.run {
            val user = NorviRex.getInstance().currentUser
            if (user != null) {
                tvPostByName.text = user.name
                tvLocation.text = NorviRex.getInstance().appManager.getCityName(user.cityId)
                if (AppUtils.isEmpty(user.profilePhoto))
                    imgPostByIcon.setImageResource(R.drawable.ic_placeholder_player)
                else {
                    AppUtils.loadImage(this@MarketPlacePostDetailActivity, user.profilePhoto, imgPostByIcon, false, false, -1, false, null, "m", "user_profile/")
                }
            }
        }
    }

    /**
     * Asks for confirmation before marking the post as sold. The answer goes to
     * PostDeleteConfirmListener, which receives this activity.
     */
    fun showMarkAsSoldDialog() {
        val postDeleteConfirmListener = PostDeleteConfirmListener(this)
        AppUtils.showConfirmDialog(this@MarketPlacePostDetailActivity,
                getString(R.string.btn_mark_as_sold), getString(R.string.mark_sold_post_msg),
                getString(R.string.yes),
                getString(R.string.no), postDeleteConfirmListener, true)
    }

    fun showPublishDialog() {
        val postPublishDialogListener = PostPublishDialogListener(this)
        AppUtils.showConfirmDialog(this@MarketPlacePostDetailActivity, getString(R.string.publish_ad), getString(R.string.publish_post_msg),
                getString(R.string.yes),
                getString(R.string.no), postPublishDialogListener, true)
    }

    /**
     * A null id returns before any dialog is shown. Otherwise it sends the id, 0 and today's date
     * as yyyy-MM-dd, tagged activeMarketPlace, and PostPublishCallback handles the reply.
     */
    private fun activatePost(marketPlaceId: Int?) {
        if (marketPlaceId == null)
            return
        progressDialog = AppUtils.showProgressDialog(this@MarketPlacePostDetailActivity, true)
        ApiCallManager.enqueue("activeMarketPlace", NorviRex.apiClient.activeMarketPlace(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, marketPlaceId, 0, AppUtils.getCurrentDate("yyyy-MM-dd")), PostPublishCallback(this))
    }

    /**
     * Uploads one local file as a multipart part. publishPost passes the post id as index, and
     * that value goes both into the request and into PostDetailApiCallback.
     */
    fun uploadMedia(filePath: String, index: Int) {
        val file = File(filePath)
        val fileBody = ProgressRequestBody.createMultipartBodyPart(file, null)

        // A new progress dialog is shown only when one exists and is not currently showing. A null
        // reference leaves no dialog.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog = AppUtils.showProgressDialog(this, true)
        }

        // Logged-out users send a null user token. Otherwise the current user must be non-null, or
        // the !! throws.
        var userToken: String? = null
        if (!NorviRex.getInstance().isLoggedOut) {
            val currentUser = NorviRex.getInstance().currentUser!!
            userToken = currentUser.accessToken
        }
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(
                AppUtils.getAccessToken(this), userToken,
                null,
                null,
                null,
                null,
                null,
                null,
                null, null, null, index, null, fileBody), PostDetailApiCallback(this, index))
    }

    /**
     * Submit market place post
     */
    private fun submitMarketPlacePost() {
        progressDialog = AppUtils.showProgressDialog(this@MarketPlacePostDetailActivity, true)
        Logger.d("addMarketPlacePostRequest $addPostRequest")
        // isEditMode picks the update endpoint over the add endpoint. Both requests share one tag
        // and one callback.
        val call = if (isEditMode!!) {
            NorviRex.apiClient.updateMarketPlacePost(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, addPostRequest)
        } else {
            NorviRex.apiClient.addMarketPlacePost(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, addPostRequest)
        }
        ApiCallManager.enqueue("getAddMarketPlacePost", call, PostDetailSubmitCallback(this))
    }

    // Uploads local images one at a time, then continues with the draft or payment step
    fun publishPost(id: Int) {
        // An empty list means every file has been handled. Drafts open the category screen with
        // the id in edit mode and finish this screen. Other posts go on to the seller payment
        // check.
        if (mediaList != null && mediaList!!.size == 0) {
            AppUtils.dismissDialog(progressDialog)
            if (addPostRequest?.isDraft == 1) {
                val chooseCategory = ActivityChooseCategoryKt::class.java
                val intent = Intent(this@MarketPlacePostDetailActivity, chooseCategory)
                intent.putExtra("market_place_id", id)
                intent.putExtra("is_tournament_edit", true)
                startActivityForResult(intent, requestCodeChooseCategory)
                AppUtils.finishWithAnimation(this, false)
                return
            }

            checkSellerPayment(pendingSellerPaymentId, id)
            return
        }

        // Entries with a null URL, or with a URL containing http (already on the server), are
        // removed and the method calls itself again. A local path is uploaded and stays at the
        // head of the list. For [null, http..., /a.jpg] two recursive calls remove the first two
        // entries, and then /a.jpg is uploaded.
        if (mediaList != null && mediaList!!.size > 0) {
            if (mediaList!![0].mediaUrl == null) {
                mediaList!!.removeAt(0)
                publishPost(id)
                return
            }

            if (mediaList!![0].mediaUrl!!.contains("http")) {
                mediaList!!.removeAt(0)
                publishPost(id)
            } else {
                uploadMedia(mediaList!![0].mediaUrl!!, id)
            }
        } else {
            AppUtils.dismissDialog(progressDialog)
        }
    }

    /**
     * Confirmation for deleting the post. The answer goes to PostRemoveDialogListener.
     */
    private fun showDeleteDialog() {
        val postRemoveDialogListener = PostRemoveDialogListener(this)
        AppUtils.showConfirmDialog(this@MarketPlacePostDetailActivity, getString(R.string.delete), getString(R.string.delete_active_post_msg),
                getString(R.string.delete),
                getString(R.string.btn_cancel), postRemoveDialogListener, true)
    }

    /**
     * A null id returns without showing a dialog. The request is tagged removeMarketPlacePost,
     * which onStop cancels.
     */
    private fun removePost() {
        if (marketPlaceId == null) {
            return
        }

        val call = NorviRex.apiClient.removeMarketPlacePost(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, marketPlaceId!!)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("removeMarketPlacePost", call, PostDetailRemoveCallback(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow follows the same result logic as the back key.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results matter. After an edit the screen reloads and marks hasChanges,
        // and it closes with the returned data if is_market_place is true. A result from the
        // category screen is always passed on to the caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeEditPost) {
                hasChanges = true
                loadPostDetails()
                if (data != null && data.hasExtra("is_market_place")) {
                    if (data.getExtras().getBoolean("is_market_place")) {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            } else if (requestCode == requestCodeChooseCategory) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * hasChanges takes priority over isAdDraft. If neither is set, no result is set before the
     * screen finishes.
     */
    override fun onBackPressed() {
        if (hasChanges) {
            setResult(Activity.RESULT_OK)
        } else if (isAdDraft) {
            val intent = Intent()
            intent.putExtra("is_ad_draft", true)
            setResult(Activity.RESULT_OK, intent)
        }
        AppUtils.finishWithAnimation(this)
    }

    /**
     * Stops pending requests with these tags when the screen is no longer visible.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("getMarketPlacePostDetails")
        ApiCallManager.cancelCall("markPostAsSold")
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("removeMarketPlacePost")
        ApiCallManager.cancelCall("activeMarketPlace")
        super.onStop()
    }

    /**
     * The detail load, tagged get_shop_detail, is cancelled only when the activity is destroyed.
     */
    override fun onDestroy() {
        ApiCallManager.cancelCall("get_shop_detail")
        super.onDestroy()
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's size and opens the share sheet with
     * the image and a message. The catch also covers a zero-sized view, for which createBitmap
     * throws.
     */
    fun shareScreenshot(v1: View?) {
        try {
            val bitmap: Bitmap?
            if (v1 != null) {
                bitmap = Bitmap.createBitmap(v1.width, v1.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                v1.draw(canvas)
            } else {
                bitmap = null
            }

            // The message uses the title of the loaded post, which is null in preview mode, and
            // the share link when it is not empty.
            val shareMsg = getString(R.string.share_market_place_post, postDetails?.marketPlaceData?.title, if (!AppUtils.isEmpty(shareLink)) shareLink else "")
            val shareBottomSheet = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", shareMsg)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Ground share")
            // Uses the activity title, and the !! throws into the catch if that title is null.
            bundle.putString("extra_share_content_name", title!!.toString())
            shareBottomSheet.arguments = bundle
            shareBottomSheet.show(supportFragmentManager, shareBottomSheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * position is passed to PostActionDialogListener, which handles the confirmation.
     */
    fun showCopyPostDialog(position: Int) {
        val postDialogListener = PostActionDialogListener(this, position)
        AppUtils.showConfirmDialog(this,
                getString(R.string.copy_post), getString(R.string.copy_post_msg),
                getString(R.string.yes),
                getString(R.string.no), postDialogListener, true)
    }

    private fun copyPost(postId: Int) {
        val call = NorviRex.apiClient.copyMarketPost(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, postId)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("copyMarketPost", call, PostDetailCopyCallback(this))
    }


    /***
     * Use in view for applying font
     */
    private fun applyTitleFont(title: String) {
        // An empty title returns early and leaves titleSpan as it was.
        if (AppUtils.isEmpty(title)) return
        titleSpan = SpannableString(title)
        val font = CustomTypefaceSpan(this@MarketPlacePostDetailActivity,
                getString(R.string.font_roboto_slab_regular))
        //span in title
        titleSpan!!.setSpan(font, 0, (titleSpan?.length)!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    /**
     * Returns the first city's name followed by " +N more" for the remaining N cities. For
     * example, [Pune, Goa, Agra] gives "Pune +2 more", a single city gives just its name, and a
     * null or empty list gives "".
     */
    private fun buildCityText(list: ArrayList<City>?): String {
        val sb = StringBuilder()
        if (list != null && !list.isEmpty()) {
            sb.append(if (list.size > 1)
                " +" + (list.size - 1) + " more"
            else
                ""
            )
            return "" + list[0].cityName + sb.toString()
        }
        return ""
    }

    /**
     * Each id string is converted with toInt, so ids must be bare integers. "3,7" works, but " 7",
     * with a leading space, throws NumberFormatException.
     */
    fun parseCityList(cityIds: List<String>?): ArrayList<City>? {
        if (cityIds != null && !cityIds.isEmpty()) {
            for (i in cityIds.indices) {
                val city = City()
                city.pkCityId = cityIds[i].toInt()
                city.cityName = NorviRex.getInstance().appManager.getCityName(cityIds[i].toInt())
                cityList!!.add(city)
            }
        }
        return cityList
    }

    fun checkSellerPayment(paymentId: Int?, marketPlaceId: Int?) {
        // The request is sent only when both ids are present and neither is -1. Otherwise the
        // method does nothing and leaves any progress dialog as it was.
        if (paymentId != null && paymentId != -1 && marketPlaceId != null && marketPlaceId != -1) {
            progressDialog = AppUtils.showProgressDialog(this, true)
            ApiCallManager.enqueue("checkSellerPayment", NorviRex.apiClient.checkSellerPayment(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, paymentId, marketPlaceId), SellerPaymentCallback(this, marketPlaceId, paymentId))
        }
    }

    // The names the screen's callbacks and listeners use for the members above.
    val chooseCategoryRequestCode get() = requestCodeChooseCategory
    val editRequestCode get() = requestCodeEditPost

    fun invokeShowEmptyState(isEmpty: Boolean, message: String?) = showEmptyState(isEmpty, message)
    fun invokeApplyTitleFont(title: String) = applyTitleFont(title)
    fun invokeBuildCityText(list: ArrayList<City>?) = buildCityText(list)
    fun invokeLoadPostDetails() = loadPostDetails()
    fun invokeSubmitPost() = submitMarketPlacePost()
    fun invokeShowDeleteDialog() = showDeleteDialog()
    fun invokeSharePost() = sharePost()
    fun invokeActivatePost(id: Int?) = activatePost(id)
    fun openWebsite(url: String?) = AppUtils.openUrl(this, url)

    companion object {
        @JvmStatic
        fun invokeCopyPost(activity: MarketPlacePostDetailActivity, postId: Int) = activity.copyPost(postId)

        @JvmStatic
        fun invokeMarkAsSold(activity: MarketPlacePostDetailActivity) = activity.markPostAsSold()

        // Returns the activity's own list object, so removals made by publishPost are seen by
        // whoever holds it.
        @JvmStatic
        fun getMediaList(activity: MarketPlacePostDetailActivity) = activity.mediaList

        @JvmStatic
        fun invokePublishPost(activity: MarketPlacePostDetailActivity, id: Int) = activity.publishPost(id)

        @JvmStatic
        fun invokeSubmitPost(activity: MarketPlacePostDetailActivity) = activity.submitMarketPlacePost()

        @JvmStatic
        fun invokeRemovePost(activity: MarketPlacePostDetailActivity) = activity.removePost()
    }
}
