/*
 * Shows a signed-in seller's own marketplace profile: it requests the profile, fills the header,
 * lists the seller's posts and saved posts, changes the profile photo and acts on single posts.
 * Work leaves through listener, callback and runnable objects built with this activity, and their
 * results return through its public methods and the alias members near the end. profileModel,
 * linkText, postTitle, teamName, savedPosts and both adapters are the state they share. onCreate
 * must run setupToolbar before fetchProfile, and setupImagePickers before any result, permission
 * or state callback, because those use the picker and cropper through !!.
 */
package com.norvirex.norvirex.marketplace

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.main.core.ImagePickerCallback
import app.marketplace.ui.SavedPostBookmarkCallback
import app.marketplace.ui.SellerProfileCameraPermissionClickListener
import app.marketplace.ui.CopyPostCallback
import app.marketplace.ui.FileSelectCallback
import app.marketplace.ui.GoProClickListener
import app.marketplace.ui.InsightsHistoryOpenListener
import app.marketplace.ui.PlanPurchaseClickListener2
import app.marketplace.ui.PlayerInsightsClickListener
import app.marketplace.ui.PostDeleteDialogListener
import app.marketplace.ui.PostMenuItemClickListener
import app.marketplace.ui.RemovePostCallback
import app.marketplace.ui.SavedPostsCallback
import app.marketplace.ui.SavedPostsOpenListener
import app.marketplace.ui.SellerClickListener
import app.marketplace.ui.SellerDeleteDialogListener
import app.marketplace.ui.SellerImagePickerListener
import app.marketplace.ui.SellerPermissionClickListener
import app.marketplace.ui.SellerPostClickListener
import app.marketplace.ui.SellerPostItemListener
import app.marketplace.ui.SellerPostsOpenListener
import app.marketplace.ui.SellerProfileCallback
import app.marketplace.ui.SellerProfileCreatePostListener
import app.marketplace.ui.SellerProfileCameraClickListener
import app.marketplace.ui.SellerInfoEditClickListener
import app.marketplace.ui.SellerProfileEditMenuListener
import app.marketplace.ui.SellerProfileRefreshListener
import app.marketplace.ui.ShareSheetRunnable
import app.marketplace.ui.StartSellingRunnable
import app.marketplace.ui.ToolbarOffsetListener
import app.marketplace.ui.UploadProfilePicCallback
import app.marketplace.adapter.PostAdapter
import app.media.ImageCropper
import app.media.ImagePicker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import com.norvirex.norvirex.marketplace.model.Post
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_market_place_profile.*
import java.io.File

/**
 * Implements ImagePickerCallback, so the photo chooser opened by openImagePicker answers through
 * onFinish (camera), onGallerySelected, onCancel and onDismiss further down.
 */
class SellerProfileActivityKt : BaseActivity(), ImagePickerCallback {

    /**
     * Created in setupImagePickers during onCreate; every later use dereferences it with !!, so no
     * callback may reach it before onCreate has run.
     */
    private var imagePicker: ImagePicker? = null
    var imageCropper: ImageCropper? = null
    /**
     * Written only through the companion's setProfilePhotoUrl; a null url clears it.
     */
    var imageFile: File? = null
    /**
     * Holds the file path of the photo to upload, set through the imagePath alias;
     * uploadProfilePhoto builds its File from this, so it must be set first.
     */
    var teamName: String? = null
    /**
     * Stays 0 unless setupToolbar finds a current user; fetchProfile sends it, which is why
     * setupToolbar runs first in onCreate.
     */
    private var userId = 0
    /**
     * Built by applyTitleFont and read back only through the companion's getToolbarTitle.
     */
    var titleSpan: SpannableString? = null
    /**
     * Set by fetchSavedPosts, removePost and copyPost, whose callbacks are constructed without a
     * dialog, unlike fetchProfile and uploadProfilePhoto, which pass their local one.
     */
    var progressDialog: Dialog? = null
    var profileModel: MarketPlaceProfileModel? = null
    var postAdapter: PostAdapter? = null
    var savedPostAdapter: PostAdapter? = null
    /**
     * Set to true by checkStoragePermissions or by a camera grant; nothing here sets it back to
     * false, so one grant keeps it true for the activity's lifetime.
     */
    private var cameraPermissionGranted: Boolean = false
    /**
     * Request code 2 for the combined write, read and camera request; the companion also hands it
     * out as the camera request code.
     */
    private val storagePermissionRequestCode = 2
    /**
     * onActivityResult routes on these codes (1, 3, 4, 5); any other code falls through to the
     * picker and cropper.
     */
    val editProfileRequestCode = 1
    val addPostRequestCode = 3
    val savedPostsRequestCode = 5
    val editPostRequestCode = 4
    /**
     * Filled from the "pro_from_tag" extra in setupToolbar; stays empty when the extra is absent.
     */
    private var proFromTag: String = ""
    /**
     * Declared as val, so the list reference never changes; bindSavedPosts checks its contents and
     * gives this same reference to the adapter.
     */
    val savedPosts: ArrayList<Post> = ArrayList()
    /**
     * The link placed in the share text; an empty value shares the text with an empty link slot.
     * Set by sharePost or the shareLink alias.
     */
    var linkText = ""
    val defaultRequestCode = 23
    var postTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_place_profile)
        setupToolbar()
        if (!AppUtils.isNetworkAvailable(this)) {
            // With no network the no-internet layout is shown and no profile request is made; the
            // retry goes through SellerClickListener.
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.nestedScrollView, SellerClickListener(this))
        } else {
            // Runs after setupToolbar, so userId already holds the current user's id.
            fetchProfile()
        }
        // The list sits inside a NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the posts with the rest of the page.
        rvMyPost.isNestedScrollingEnabled = false
        setClickListeners()
        setupImagePickers()
        // A failure in analytics is caught so that it cannot abort screen creation.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("seller_own_profile_visit")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set onClickListeners
     */
    private fun setClickListeners() {
        tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.ic_location_16, this), null, null, null)
        // Each handler is a separate class constructed with this activity; what a tap does is
        // decided in those classes, not here.
        tvEditProfile.setOnClickListener(SellerInfoEditClickListener(this))
        tvCompletedProfile.setOnClickListener(SellerProfileEditMenuListener(this))
        btnStartSelling.setOnClickListener(SellerProfileCreatePostListener(this))
        // The post lists take item touch listeners on the RecyclerView rather than click handlers
        // set on the adapter.
        rvMyPost.addOnItemTouchListener(SellerPostItemListener(this))
        rvMySavedPost.addOnItemTouchListener(SellerPostClickListener(this))
        tvMyPostSeeAll.setOnClickListener(SellerPostsOpenListener(this))
        tvSavedPostSeeAll.setOnClickListener(SavedPostsOpenListener(this))
        btnBecomeSeller.setOnClickListener(PlanPurchaseClickListener2(this))
        btnMyInsights.setOnClickListener(PlayerInsightsClickListener(this))
        btnHistory.setOnClickListener(InsightsHistoryOpenListener(this))
        ivCamera.setOnClickListener(SellerProfileCameraClickListener(this))
        imgPlayer.setOnClickListener(SellerProfileRefreshListener(this))
        btnRenew.setOnClickListener(GoProClickListener(this))
    }

    /**
     * Fetch seller profile
     */
    fun fetchProfile() {
        // The loading dialog goes to SellerProfileCallback; the tag "getMarketPlaceProfileDetails"
        // is the same name that onStop cancels.
        val dialog = AppUtils.showLoadingDialog(this, true)
        ApiCallManager.enqueue("getMarketPlaceProfileDetails", NorviRex.apiClient.getMarketPlaceProfileDetails(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, userId), SellerProfileCallback(this, dialog))
    }

    /**
     * Initialise image picker and cropper
     */
    private fun setupImagePickers() {
        //setup image picker
        imagePicker = ImagePicker(this)
        // Picked files come back through FileSelectCallback and cropped images through
        // SellerImagePickerListener, both holding this activity.
        imagePicker!!.setListener(FileSelectCallback(this))

        //setup image cropped
        imageCropper = ImageCropper(this)
        imageCropper!!.setListener(SellerImagePickerListener(this))
    }

    /**
     * Without the CAMERA permission the rationale dialog is shown instead of a direct request; its
     * listener decides what happens next.
     */
    private fun onCameraClicked() {
        //check the permissions of camera
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //check rational
            showCameraPermissionRationale()
        } else {
            openCamera()
        }
    }

    private fun showCameraPermissionRationale() {
        // The seller-specific listener receives the user's choice from this dialog.
        AppUtils.showPermissionDialog(this, R.drawable.camera_graphic, getString(R.string.permission_title), getString(R.string.camera_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), SellerProfileCameraPermissionClickListener(this))
    }

    private fun openCamera() {
        // Limits the captured image to 1000 by 1000, the same limit onGallerySelected sets for
        // gallery picks.
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }

    private fun openImagePicker() {
        // Passes this activity as the ImagePickerCallback, so the user's choice returns through
        // onFinish or onGallerySelected.
        AppUtils.showImageChooser(this, this, false, getString(R.string.title_select_photo))
    }

    /**
     * Opens the chooser only when every permission is already held; otherwise
     * checkStoragePermissions has started a request and onRequestPermissionsResult continues from
     * there.
     */
    fun onGalleryClicked() {
        val hasPermissionToStorage = checkStoragePermissions()
        if (hasPermissionToStorage) {
            openImagePicker()
        }
    }

    /**
     * Below Android M, permissions are granted at install time, so the post is shared straight
     * away.
     */
    fun onFilePermissionClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareMarketPost()
            } else {
                //permission not granted, show rationale
                AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), SellerPermissionClickListener(this))
            }
        } else {
            shareMarketPost()
        }
    }

    /**
     * check storage permission notGranted, request it
     */
    private fun checkStoragePermissions(): Boolean {
        // Gathers write storage, read storage and camera, whichever are missing, into one request
        // with code 2 and returns false. For example, with both storage permissions held and the
        // camera missing, only CAMERA is requested and the method returns false; if the camera is
        // held, cameraPermissionGranted is set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val storagePermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val storageReadPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val cameraPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

            val listPermissionsNeeded = ArrayList<String>()

            if (storagePermissions != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (storageReadPermissions != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (cameraPermissions != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
            } else {
                cameraPermissionGranted = true
            }

            // Returns true when nothing was requested, and always returns true below M.
            if (listPermissionsNeeded.isNotEmpty()) {
                requestPermissions(listPermissionsNeeded.toTypedArray(),
                        storagePermissionRequestCode)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Each grant in the code-2 answer is logged, and a camera grant is recorded; the chooser
        // then opens only when cameraPermissionGranted is true, whatever the storage results were.
        // For example, storage granted but camera denied leaves the chooser closed unless an
        // earlier check had recorded the camera.
        if (requestCode == storagePermissionRequestCode) {
            // The results array can be empty when the request is interrupted, so the loop is
            // skipped in that case.
            if (grantResults.size > 0) {
                val permissionSize = permissions.size
                for (i in 0 until permissionSize) {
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
                openImagePicker()
            }
        } else if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareMarketPost()
            } else {
                AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
            }
        } else {
            // Every other code goes to the picker, which requires it to have been created in
            // onCreate.
            imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun shareMarketPost() {
        // Both branches use the same format string; when there is no link, an empty string fills
        // its place.
        val str = if (!AppUtils.isEmptyString(linkText)) {
            getString(R.string.share_market_place_post, postTitle, linkText)
        } else {
            getString(R.string.share_market_place_post, postTitle, "")
        }

        // The share sheet starts after a 50 ms delay through a Handler bound to the calling
        // thread's looper.
        Handler().postDelayed(ShareSheetRunnable(this, str), 50)
    }

    /**
     * handle on result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled edit, post or picker result is ignored here
        // and never forwarded to the picker or cropper.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == editProfileRequestCode) {
                if (data != null && data.hasExtra("seller_info")) {
                    // The cast can yield null, and setProfileData runs only when a model actually
                    // arrived.
                    profileModel = data.extras!!.get("seller_info") as MarketPlaceProfileModel?
                    profileModel?.let { setProfileData() }
                }
            } else if (requestCode == addPostRequestCode || requestCode == editPostRequestCode) {
                // After a post is added or edited the profile is requested again; when
                // "hasAddOption" is true the create flow restarts 100 ms later.
                fetchProfile()
                if (data != null && data.hasExtra("hasAddOption") && data.extras!!.getBoolean("hasAddOption")) {
                    Handler().postDelayed(StartSellingRunnable(this), 100)
                }
                // When "is_market_place" is true, the same data is handed back to the caller and
                // this screen closes.
                if (data != null && data.hasExtra("is_market_place") && data.extras!!.getBoolean("is_market_place")) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else if (requestCode == savedPostsRequestCode) {
                fetchSavedPosts()
            } else {
                // Both the picker and the cropper receive every other request code.
                imagePicker!!.onActivityResult(requestCode, resultCode, data)
                imageCropper!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Requires profileModel and its name to be non-null (both are dereferenced with !!); an empty
     * email or website is shown as "-". The photo folder depends on isUserProfilePhoto: 1 selects
     * "user_profile/", while null or any other value selects "marketplace_seller/".
     */
    @SuppressLint("SetTextI18n")
    fun setProfileData() {
        profileModel!!.let { model ->
            title = model.name
            tvPlayerName.text = model.name
            tvLocation.text = model.cityName
            tvMobileNumber.text = model.mobile
            tvEmail.text = if (!AppUtils.isEmptyString(model.email)) model.email else "-"
            tvWebsite.text = if (!AppUtils.isEmptyString(model.website)) model.website else "-"
            applyTitleFont(model.name!!)
            if (AppUtils.isEmptyString(model.profilePhoto)) {
                // With no photo, the placeholder player image is shown and no load is started.
                imgPlayer.setImageResource(R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(this, model.profilePhoto, imgPlayer, false, false, -1, false, null, "m", if (profileModel?.isUserProfilePhoto != null && profileModel?.isUserProfilePhoto == 1) {
                    "user_profile/"
                } else {
                    "marketplace_seller/"
                })
            }
        }
    }

    private fun applyTitleFont(name: String) {
        // The span covers the whole name, from 0 to its length; it is stored for getToolbarTitle
        // and not applied to any view here.
        titleSpan = SpannableString(name)
        titleSpan!!.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, titleSpan!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun bindMyPosts() {
        // A non-null profileModel must have a non-null myPost list, because it is dereferenced
        // with !!.
        if (profileModel != null && profileModel!!.myPost!!.isNotEmpty()) {
            // The first bind creates the layout manager and the adapter; later binds only replace
            // the adapter's data.
            if (postAdapter == null) {
                rvMyPost.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                postAdapter = PostAdapter(R.layout.raw_post, profileModel!!.myPost!!, "SELLER")
                rvMyPost.adapter = postAdapter
                rvMyPost.visibility = View.VISIBLE
                // This visibility is decided again by the size check just below.
                tvMyPostSeeAll.visibility = View.VISIBLE
                lnrNoPost.visibility = View.GONE
            } else {
                postAdapter!!.setNewData(profileModel!!.myPost!!)
                rvMyPost.visibility = View.VISIBLE
                lnrNoPost.visibility = View.GONE
            }
            // "See all" only when the adapter holds a full preview of three posts
            if (postAdapter != null && postAdapter?.getData() != null && postAdapter?.getData()!!.size == 3) {
                // The size must be exactly 3: two posts hide the link, three show it, and four
                // hide it again.
                tvMyPostSeeAll.visibility = View.VISIBLE
            } else
                tvMyPostSeeAll.visibility = View.GONE
        } else {
            rvMyPost.visibility = View.GONE
            tvMyPostSeeAll.visibility = View.GONE
            lnrNoPost.visibility = View.VISIBLE
        }
    }

    fun bindSavedPosts() {
        // Same pattern as bindMyPosts, but it reads the savedPosts field and needs no profile.
        if (savedPosts.isNotEmpty()) {
            if (savedPostAdapter == null) {
                rvMySavedPost.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                savedPostAdapter = PostAdapter(R.layout.raw_post, savedPosts, "SELLER")
                rvMySavedPost.adapter = savedPostAdapter
                rvMySavedPost.visibility = View.VISIBLE
                lnrNoSavedPost.visibility = View.GONE
            } else {
                savedPostAdapter!!.setNewData(savedPosts)
                rvMySavedPost.visibility = View.VISIBLE
                lnrNoSavedPost.visibility = View.GONE
            }
            // As with my posts, "See all" shows only when the adapter holds exactly three items.
            if (savedPostAdapter != null && savedPostAdapter?.getData() != null && savedPostAdapter?.getData()!!.size == 3) {
                tvSavedPostSeeAll.visibility = View.VISIBLE
            } else
                tvSavedPostSeeAll.visibility = View.GONE
        } else {
            rvMySavedPost.visibility = View.GONE
            tvSavedPostSeeAll.visibility = View.GONE
            lnrNoSavedPost.visibility = View.VISIBLE
        }
    }

    fun uploadProfilePhoto() {
        // teamName must already hold the photo's path before this line runs.
        val body = ProgressRequestBody.createMultipartBodyPart(File(teamName), null)
        val dialog = AppUtils.showLoadingDialog(this, true)
        // The tag "upload_media" is cancelled in onStop. The access token is left null when the
        // user is logged out, the sellerId comes from profileModel and may be null, and the
        // remaining null arguments are positional.
        ApiCallManager.enqueue("upload_media",
                NorviRex.apiClient.uploadMedia(
                        AppUtils.getDeviceId(this),
                        if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        profileModel?.sellerId,
                        body),
                UploadProfilePicCallback(this, dialog))
    }

    /**
     * Home finishes the activity, but the result of the superclass is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the picker's and cropper's state after recreation; this runs after onCreate, so
        // both objects already exist.
        imagePicker!!.restoreState(savedInstanceState)
        imageCropper!!.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the picker's and cropper's state so that their pending work survives a recreation
        // of the activity.
        imagePicker!!.saveState(outState)
        imageCropper!!.saveState(outState)
    }

    override fun onStop() {
        // Every tag here matches a name given to ApiCallManager.enqueue in this class; a call
        // cancelled here is not enqueued again by onResume.
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("removeMarketPlacePost")
        ApiCallManager.cancelCall("getMarketPlaceProfileDetails")
        ApiCallManager.cancelCall("getSavedPost")
        ApiCallManager.cancelCall("setMarketPlaceFeedLike")
        ApiCallManager.cancelCall("copyMarketPost")
        super.onStop()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The !! requires setSupportActionBar on the line above to have installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        if (NorviRex.getInstance().currentUser != null) {
            userId = NorviRex.getInstance().currentUser.userId
        }
        // The collapsing title is set to a single space rather than left to its default.
        collapsingToolbar.title = " "
        if (intent.hasExtra("pro_from_tag")) {
            // Only read when the extra exists; a present extra must hold a non-null String because
            // of the !!.
            proFromTag = intent.extras!!.getString("pro_from_tag")!!
        }
    }

    fun setupAppBarListener() {
        // Every call adds one more ToolbarOffsetListener to the app bar.
        appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this))
    }

    fun refreshOnResume() {
    }

    // Image chooser: camera option
    override fun onFinish() {
        // Choosing the camera in the chooser goes through the camera permission check before any
        // capture starts.
        onCameraClicked()
    }

    // Image chooser: gallery option
    override fun onGallerySelected() {
        // Uses the same 1000 by 1000 limit as openCamera.
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.pickFromGallery(this)
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }

    /**
     * Uses only the device id and auth token; the result goes to SavedPostsCallback under the tag
     * "getSavedPost".
     */
    fun fetchSavedPosts() {
        val call = NorviRex.apiClient.getSavedPost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken)

        progressDialog = AppUtils.showLoadingDialog(this, true)
        ApiCallManager.enqueue("getSavedPost", call, SavedPostsCallback(this))
    }

    fun showPostMenu(v: View?, post: Post?, position: Int, isSellerPost: Boolean) {
        // v must be non-null; a null post shows no menu at all.
        val popup = PopupMenu(this, v!!)

        if (post != null) {
            popup.menuInflater.inflate(R.menu.draft_post_menu, popup.menu)

            // Only the first matching branch runs. A seller's draft (isDraft 1) or inactive post
            // (isActive 0) shows resume, an unavailable one (isAvailable 0) shows copy, any other
            // seller post shows share, edit and copy, and a saved post shows unsave and share with
            // delete hidden. Items not named keep the state set in the menu resource.
            if (isSellerPost && post.isDraft != null && post.isDraft == 1) {
                popup.menu.findItem(R.id.action_resume).isVisible = true
            } else if (isSellerPost && post.isActive != null && post.isActive == 0) {
                popup.menu.findItem(R.id.action_resume).isVisible = true
            } else if (isSellerPost && post.isAvailable != null && post.isAvailable == 0) {
                popup.menu.findItem(R.id.action_copy).isVisible = true
            } else if (isSellerPost) {
                popup.menu.findItem(R.id.action_share).isVisible = true
                popup.menu.findItem(R.id.action_edit).isVisible = true
                popup.menu.findItem(R.id.action_copy).isVisible = true
            } else {
                popup.menu.findItem(R.id.action_unsave_post).isVisible = true
                popup.menu.findItem(R.id.action_share).isVisible = true
                popup.menu.findItem(R.id.action_delete).isVisible = false
            }

            // The listener receives the post, its position and the anchor view.
            popup.setOnMenuItemClickListener(PostMenuItemClickListener(this, post, position, v))

            popup.show()
        }
    }


    fun toggleBookmark(post: Post?, position: Int, view: View?) {
        // Always sends "unbookmark", so this call only removes a bookmark; view must be non-null.
        ApiCallManager.enqueue("setMarketPlaceFeedLike", NorviRex.apiClient.setMarketPlaceFeedBookMark(AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken, post?.id.toString(), "unbookmark"), SavedPostBookmarkCallback(this, position, view!!))
    }

    fun showDeleteDialog(post: Post?, position: Int) {
        // The message depends on isActive being 1; post must be non-null when the listener is
        // built.
        AppUtils.showConfirmDialog(this, getString(R.string.delete), getString(if (post?.isActive == 1) R.string.delete_active_post_msg else R.string.delete_post_msg),
                getString(R.string.delete), getString(R.string.btn_cancel), PostDeleteDialogListener(this, post!!, position), true)

    }

    fun removePost(post: Post?, position: Int) {
        // A null post returns before any dialog or request, so nothing is shown.
        if (post == null) {
            return
        }
        // The request uses marketPlaceId, which must be non-null, not the post's id.
        val call = NorviRex.apiClient.removeMarketPlacePost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                post.marketPlaceId!!)
        progressDialog = AppUtils.showLoadingDialog(this, true)
        ApiCallManager.enqueue("removeMarketPlacePost", call, RemovePostCallback(this, position))
    }

    fun showCopyDialog(position: Int) {
        // The confirmation goes to SellerDeleteDialogListener with only the position.
        AppUtils.showConfirmDialog(this, getString(R.string.copy_post), getString(R.string.copy_post_msg),
                getString(R.string.yes), getString(R.string.no), SellerDeleteDialogListener(this, position), true)

    }

    fun copyPost(postId: Int) {
        val call = NorviRex.apiClient.copyMarketPost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken, postId)

        progressDialog = AppUtils.showLoadingDialog(this, true)
        // The result arrives in CopyPostCallback under the tag "copyMarketPost".
        ApiCallManager.enqueue("copyMarketPost", call, CopyPostCallback(this))
    }

    // The names the screen's callbacks and listeners use for the members above.
    val sellerInfo get() = profileModel
    /**
     * The alias members below give other names to the same fields and methods; for example,
     * postsAdapter and feedAdapter both return postAdapter, and editRequestCode and
     * COPY_POST_REQUST_CODE both return 4.
     */
    val sellerProfileModel get() = profileModel
    var mSellerProfileDetail: MarketPlaceProfileModel?
        get() = profileModel
        set(value) { profileModel = value }
    /**
     * A null assigned here is stored as an empty string, so linkText itself is never null.
     */
    var shareLink: String?
        get() = linkText
        set(value) { linkText = value ?: "" }
    var imagePath: String?
        get() = teamName
        set(value) { teamName = value }
    val postsAdapter get() = postAdapter
    val feedAdapter get() = postAdapter
    /**
     * The JVM getter is renamed because the default name getEditRequestCode would clash with the
     * function of that name below.
     */
    @get:JvmName("readEditRequestCode") val editRequestCode get() = editPostRequestCode
    val postRequestCode get() = addPostRequestCode
    val editSellerRequestCode get() = editProfileRequestCode
    val CHOOSE_PLAN_REQUEST get() = defaultRequestCode
    val COPY_POST_REQUST_CODE get() = editPostRequestCode

    fun getEditRequestCode() = editPostRequestCode
    fun loadSellerProfile() = fetchProfile()
    fun displaySellerDetails() = setProfileData()
    fun getSellerPostList() = bindMyPosts()
    fun updateList() = bindSavedPosts()
    /**
     * Binds my posts again; with an empty list or no profile, that shows the "no post" layout.
     */
    fun showEmptyState() = bindMyPosts()
    fun rootLayout(): View = findViewById(R.id.nestedScrollView)
    fun copyPostById(postId: Int) = copyPost(postId)
    fun confirmDelete(post: Post?, position: Int) = showDeleteDialog(post, position)
    fun unbookmarkPost(post: Post?, position: Int, view: View?) = toggleBookmark(post, position, view)
    /**
     * The position must be in range of the adapter's data; with no adapter, removePost gets null
     * and returns at once.
     */
    fun deletePostAt(position: Int) = removePost(postAdapter?.getData()?.get(position), position)

    /** The seller's own photo is shown when the profile has one. */
    fun displayUserProfile() = setProfileData()

    /** A profile without a mobile number, email or website asks the seller to complete it. */
    fun checkIsProfileCompleted() {
        // With no profile, the method returns and leaves the view as it is. Only mobile and email
        // are tested: a missing website alone keeps the prompt hidden.
        val model = profileModel ?: return
        tvCompletedProfile.visibility = if (AppUtils.isEmptyString(model.mobile) || AppUtils.isEmptyString(model.email)) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the link; the sharing itself starts in trackShare.
     */
    fun sharePost(link: String) {
        linkText = link
    }

    fun saveTitle(title: String?) {
        // A null title is stored as an empty string.
        postTitle = title ?: ""
    }

    /** Shares the post whose link and title were just stored, asking for storage first. */
    fun trackShare() {
        // The share text is built from linkText and postTitle, so sharePost and saveTitle must be
        // called before this method.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("seller_share_post")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onFilePermissionClicked()
    }

    /**
     * Static accessors that take the activity as an explicit argument, each reading or driving the
     * same instance members.
     */
    companion object {
        /** The camera's grant comes back with the storage request code, whose handler opens the chooser. */
        @JvmStatic
        fun getCameraRequestCode(activity: SellerProfileActivityKt) = activity.storagePermissionRequestCode

        @JvmStatic
        fun getSavedPostAdapter(activity: SellerProfileActivityKt) = activity.savedPostAdapter

        @JvmStatic
        fun showEmptyView(activity: SellerProfileActivityKt) = activity.bindSavedPosts()

        @JvmStatic
        fun getToolbarTitle(activity: SellerProfileActivityKt) = activity.titleSpan

        @JvmStatic
        fun getSellerProfile(activity: SellerProfileActivityKt) = activity.profileModel

        @JvmStatic
        fun setProfilePhotoUrl(activity: SellerProfileActivityKt, url: String?) {
            // A null url clears imageFile; any other value is wrapped in a File.
            activity.imageFile = if (url == null) null else File(url)
        }

        /**
         * Goes through onGalleryClicked, so the chooser opens only once the permissions are held.
         */
        @JvmStatic
        fun openPhotoPicker(activity: SellerProfileActivityKt) = activity.onGalleryClicked()
    }
}

/** The retry of the no-internet screen: loads the profile again. */
fun SellerProfileActivityKt.startSelling() = fetchProfile()

/** Uploads the cropped photo kept in imagePath. */
fun uploadImage(activity: SellerProfileActivityKt) = activity.uploadProfilePhoto()
