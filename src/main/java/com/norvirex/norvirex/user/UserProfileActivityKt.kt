/*
 * Shows the signed-in user's profile screen. It fills text views and a QR scan card from the
 * current user held by NorviRex.getInstance(), loads the remote player profile and progress
 * through ApiCallManager, and hands clicks, delayed UI steps and network responses to separate
 * listener, runnable and callback classes that are each given this activity. onCreate sets up the
 * toolbar, starts the profile request (or shows a no-internet layout that retries it) and binds
 * listeners. onResume repaints the views, uploads a newly picked image found in the user
 * preferences and refreshes profile progress. Network calls are enqueued under string tags, and
 * onStop cancels five of those tags; fields such as playerData, profileProgress and styledName are
 * state that the outside classes can reach through the accessors.
 */
package com.norvirex.norvirex.user

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.api.request.ResendOtpRequest
import com.norvirex.norvirex.login.SignUpActivity
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.model.Device
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerData
import com.norvirex.norvirex.model.User
import com.google.gson.JsonObject

import app.fragment.AppBarOffsetListener
import app.fragment.BadgesItemClickListener
import app.fragment.BadgesMenuClickListener
import app.fragment.ClearDataClickListener
import app.fragment.CloseAppProgressRunnable
import app.fragment.ConfirmDialogClickListener
import app.fragment.ConnectionProfileClickListener
import app.fragment.DeleteItemDialogListener
import app.fragment.DeviceListClickListener
import app.fragment.DismissDialogClickListener
import app.fragment.DismissDialogRunnable
import app.fragment.EditProfileItemClickListener
import app.fragment.EditProfileMenuClickListener
import app.fragment.EditProfileTextRunnable
import app.fragment.GoProClickListener
import app.fragment.HideProgressRunnable
import app.fragment.InsightsHistoryClickListener
import app.fragment.LogoutClickListener
import app.fragment.NotificationSettingsClickListener
import app.fragment.OpenConnectionsClickListener
import app.fragment.OpenConnectionsListener
import app.fragment.OpenGoProClick
import app.fragment.OpenInsightsClick
import app.fragment.OpenMyProfileListener
import app.fragment.OpenPlayerProfileListener
import app.fragment.OpenScanTagTapToViewListener
import app.fragment.OpenScanTagListener
import app.fragment.OpenScanTagQrCardListener
import app.fragment.OtpResponseCallback
import app.fragment.PinCheckClickListener
import app.fragment.ProfileBillingCallback
import app.fragment.ProfileButtonClickListener
import app.fragment.ProfileClickListener
import app.fragment.ProfileMenuItemListener
import app.fragment.ProfileRefreshClickListener
import app.fragment.ProfileResponseCallback
import app.fragment.ProgressResponseCallback
import app.fragment.RemoveDeviceCallback
import app.fragment.RequestProfileClickListener
import app.fragment.UserProfileScrollToViewRunnable
import app.fragment.ShowVerifiedCheckRunnable
import app.fragment.SignOutCallback
import app.fragment.StoragePermissionClickListener
import app.fragment.UploadProfilePicResponseCallback

import app.ui.handlers.AnalyticsHelper
import app.ui.handlers.ResultCallback

import app.db.TeamMasterTable
import app.db.TeamPlayerMappingTable
import app.db.UserMasterTable

import app.insights.ui.DeviceListAdapter
import app.insights.ui.PlayerPhotoAdapter

import widget.popup.ShowcaseView

import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.core.common.util.ProgressBarAnimation
import app.common.base.widget.SpacingItemDecoration
import app.camera.PermissionHelper
import com.facebook.accountkit.AccountKit
import app.logging.Logger

import net.glxn.qrgen.android.QRCode

import kotlinx.android.synthetic.main.activity_user_profile.*
import kotlinx.android.synthetic.main.dialog_confirm_contact.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

import java.io.File
import java.util.ArrayList

/**
 * Implements ResultCallback so onResult can receive a numeric choice, where 0 and 1 start sign-out
 * for this device or for all devices.
 */
class UserProfileActivityKt : BaseActivity(), ResultCallback {

    /**
     * Player id read from the "playerId" intent extra in setupToolbar and sent with the profile
     * and upload requests; it stays 0 when the extra is absent.
     */
    var playerId = 0

    @JvmField var playerData: PlayerData? = null
    /**
     * Whole-length custom-font span built by setStyledName; it is null until that method runs.
     */
    @JvmField var styledName: SpannableString? = null
    var currentUser: User? = null
    /**
     * Profile completion percentage as used by updateProgressView: 0 leaves the bar untouched, and
     * exactly 100 triggers the verified check and then hides the progress layout.
     */
    @JvmField var profileProgress = 0
    /**
     * Kept as a field because ProfileBillingCallback and RemoveDeviceCallback are constructed with
     * only this activity, unlike the other requests, whose loading dialog is passed in directly.
     */
    var loadingDialog: Dialog? = null
    var devices: List<Device>? = null
    var profileModel: DeviceListAdapter? = null
    /**
     * The tutorial overlay currently shown; showEditProfileTutorial hides any previous one before
     * replacing it.
     */
    var showcaseHelper: ShowcaseView? = null
    /**
     * Set true once camera permission is seen as granted, either already in
     * checkStoragePermissions or in the permission result; nothing here sets it back to false.
     */
    private var cameraPermissionGranted: Boolean = false
    /**
     * Request code for the combined storage and camera request made by checkStoragePermissions.
     * The QR share path is handled under the literal code 102 instead.
     */
    private val permissionRequestCode = 1

    /**
     * Path of the profile image last seen in onResume, compared with the stored preference so the
     * same file is not uploaded again.
     */
    var userImagePath: String? = null
    /**
     * Value of the optional "pro_from_tag" extra, left empty when the extra is absent.
     */
    var proFromTag = ""

    /**
     * Returns true when nothing has to be asked: always below API 23, or when write storage, read
     * storage and camera are all granted. Otherwise it requests only the missing ones in one call
     * and returns false, so the work continues in onRequestPermissionsResult. Example: storage
     * granted but camera missing gives a one-item request and false.
     */
    private fun checkStoragePermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

            // Collects only missing permissions so granted ones are not asked for again.
            val listPermissionsNeeded = ArrayList<String>()
            if (storagePermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)

            // An already-granted camera is remembered here because the result handler only sets
            // the flag for permissions that were part of the request.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
            else
                cameraPermissionGranted = true

            if (listPermissionsNeeded.isNotEmpty()) {
                requestPermissions(listPermissionsNeeded.toTypedArray(), permissionRequestCode)
                return false
            }
        }
        return true
    }


    /**
     * Routes two request codes: the combined storage/camera request, and code 102, which re-checks
     * write storage before sharing the QR code. Any other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // Walks permissions and grantResults in parallel by index. Storage results are only
            // logged; only a granted camera changes state.
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.debug("msg", "storage granted")
                        }
                    } else if (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.debug("msg", "READ granted")
                        }
                    } else if (permissions[i] == Manifest.permission.CAMERA) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.debug("msg", "CAMERA granted")
                            cameraPermissionGranted = true
                        }
                    }
                }
            }

            // Clearing the local session continues only when the camera is granted, now or
            // earlier. A camera denial ends the flow here.
            if (cameraPermissionGranted)
                clearLocalSession()

        } else if (requestCode == 102) {
            // Reads the current grant state rather than grantResults, so the decision does not
            // depend on the result arrays.
            val permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (permissionStatus == PackageManager.PERMISSION_GRANTED)
                shareQrCode()
            else
                AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Shows a non-cancelable progress dialog, then 1500 ms later runs CloseAppProgressRunnable
     * with this activity and that dialog.
     */
    fun clearAppDataWithDialog() {
        val showDialog = ProgressDialog(this)
        showDialog.setMessage(getString(R.string.msg_removing_app_data))
        showDialog.setCancelable(false)
        showDialog.show()
        Handler().postDelayed(CloseAppProgressRunnable(this, showDialog), 1500)
    }

    /**
     * Runs clearLocalSession at once when permissions are already in place. Otherwise the same
     * step runs later from onRequestPermissionsResult, once the camera is granted.
     */
    fun clearAppDataIfPermitted() {

        if (checkStoragePermissions())
            clearLocalSession()
    }

    /**
     * Empties the stored image path first, so the next onResume finds "" and uploads nothing. It
     * then passes this activity to PermissionHelper's start.
     */
    fun clearLocalSession() {
        val userPrefs = PrefsHelper.getPrefs(this, PrefKeys.userPrefs)!!
        userPrefs.putString(PrefKeys.imagePath, "")

        PermissionHelper.getInstance().start(this)
    }

    /**
     * Animates the bar from its current value to profileProgress over one second and prints the
     * percentage. At exactly 100 it posts the verified check after 1 s and hiding after 3 s. For
     * any other value it shows the percentage, hides the check and reveals the progress layout if
     * it is gone. Example: bar at 40 with profileProgress 70 animates 40 to 70 and shows "70%".
     */
    fun updateProgressView() {
        // With 0 the bar and text stay as they were, but the else branch below still shows the
        // layout.
        if (profileProgress > 0) {
            val progressAnimation = ProgressBarAnimation(progressBarProfile,
                progressBarProfile.progress.toFloat(), profileProgress.toFloat())
            progressAnimation.duration = 1000L
            progressBarProfile.startAnimation(progressAnimation)
            tvPercentage.text = profileProgress.toString() + "%"
        }

        if (profileProgress == 100) {
            Handler().postDelayed(ShowVerifiedCheckRunnable(this), 1000)
            Handler().postDelayed(HideProgressRunnable(this), 3000)
        } else {
            tvPercentage.visibility = View.VISIBLE
            check.visibility = View.GONE
            if (layProgress.visibility == View.GONE)
                AppUtils.showView(layProgress)
        }
    }

    /**
     * Opens SetPinActivityKt with the custom start-in and start-out animation pair.
     */
    fun openSetPinScreen() {
        val myIntent = Intent(this, SetPinActivityKt::class.java)
        startActivity(myIntent)
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }

    /**
     * setupToolbar must run before loadUserProfile because it reads playerId from the intent, and
     * the profile request sends that id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setupToolbar()

        // Without a network the no-internet layout is shown and its lambda retries
        // loadUserProfile; with a network the profile loads immediately.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.nestedScrollView) {
                loadUserProfile()
            }
        } else loadUserProfile()

        bindClickListeners()

        // Nested scrolling is turned off so the connections list scrolls along with the outer
        // nested scroll view.
        rvConnections.isNestedScrollingEnabled = false

        if ("0".equals("1", true))
            rltGoPro.visibility = View.VISIBLE
        else rltGoPro.visibility = View.GONE

        if ("1".equals("1", true)) {
            tvNotiPref.visibility = View.GONE

            lnrBadges.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Repaints the profile from the current user every time the screen comes back to the
        // front.
        populateProfileViews()
        // a picked profile image is handed over through the user preferences
        val userPrefs = PrefsHelper.getPrefs(this, PrefKeys.userPrefs)
        val filePath = userPrefs!!.getString(PrefKeys.imagePath)

        // An empty stored path means no new image, so nothing is uploaded or reloaded.
        if (!"".equals(filePath, true)) {
            Logger.debug("filePath= $filePath")

            if (!AppUtils.isNullOrEmpty(filePath)) {
                val mFile = File(filePath)
                // First path seen by this activity instance: upload it and show the local file in
                // both the profile image and the QR card image.
                if (userImagePath == null) {
                    Logger.debug("userImagePath null= $filePath")
                    userImagePath = filePath
                    uploadUserImage()
                    AppUtils.loadImage(this, "", imgPlayer, false, false, -1, true, mFile, "", "")
                    AppUtils.loadImage(this, "", imgQrPlayer, false, false, -1, true, mFile, "", "")
                } else if (!AppUtils.isNullOrEmpty(userImagePath) && !userImagePath.equals(filePath, true)) {
                    userImagePath = filePath
                    uploadUserImage()
                    AppUtils.loadImage(this, "", imgPlayer, false, false, -1, true, mFile, "", "")
                    AppUtils.loadImage(this, "", imgQrPlayer, false, false, -1, true, mFile, "", "")
                }

                // Recorded in every case so the next resume compares against the latest path.
                userImagePath = filePath
            }
        }

        val profilePrefs = PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)
        // A set "is_update_profile" flag is cleared before progress is refetched from the server,
        // so each set triggers one fetch. Without the flag, an incomplete profile only redraws
        // from the cached profileProgress.
        if (profilePrefs!!.getBoolean("is_update_profile", false)) {
            val profilePrefs1 = PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)
            profilePrefs1!!.putBoolean("is_update_profile", false)
            fetchPlayerProgress(true)
        } else if (profileProgress < 100)
            updateProgressView()

        hideGoProIfTrial()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow hides the keyboard and finishes. The superclass still receives every item,
        // including home.
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows a loading dialog and enqueues the profile request for playerId under
     * "get_player_profile". ProfileResponseCallback receives the dialog, and onStop cancels the
     * call by that tag.
     */
    fun loadUserProfile() {
        val dialog = AppUtils.showLoadingDialog(this, true)
        ApiCallManager.enqueue("get_player_profile",
            NorviRex.apiClient.getUserProfile(AppUtils.getAppKey(this), NorviRex.getInstance().authToken, playerId),
            ProfileResponseCallback(this, dialog)
        )
    }

    /**
     * Uploads the file at userImagePath as a multipart part under "upload_media", so callers must
     * set userImagePath first. The token is null when logged out; otherwise it comes from the
     * current user, which must then be non-null. Only the media part is filled and every other
     * form field is null.
     */
    private fun uploadUserImage() {
        val mFile = File(userImagePath)

        val multipartBodyImage = ProgressRequestBody.createMultipartBodyPart(mFile, null)
        val dialog = AppUtils.showLoadingDialog(this, true)
        ApiCallManager.enqueue("upload_media",
            NorviRex.apiClient.uploadMedia(AppUtils.getAppKey(this), if (NorviRex.getInstance().isLoggedOut()) null else NorviRex.getInstance().currentUser!!.accessToken, playerId,
                null, null, null, null, null, null, null, null, null,
                null, multipartBodyImage)
            , UploadProfilePicResponseCallback(this, dialog)
        )
    }

    /**
     * Fills the profile text, QR card and gender from the current user, showing "-" for empty
     * optional fields. When no user is stored it does nothing and the views keep their previous
     * content.
     */
    @SuppressLint("SetTextI18n")
    fun populateProfileViews() {
        currentUser = NorviRex.getInstance().currentUser
        if (currentUser != null) {
            tvPlayerName.text = currentUser!!.name
            tvLocation.text = NorviRex.getInstance().appManager.getCityName(currentUser!!.cityId)
            tvPlayingRole.text = if (AppUtils.isNullOrEmpty(currentUser!!.playerRole)) "-" else currentUser!!.playerRole
            tvBattingStyle.text = if (AppUtils.isNullOrEmpty(currentUser!!.battingHand)) "-" else currentUser!!.battingHand
            tvBowlingStyle.text = if (AppUtils.isNullOrEmpty(currentUser!!.bowlingType)) "-" else currentUser!!.bowlingType
            tvDob.text = if (AppUtils.isNullOrEmpty(currentUser!!.dob)) "-" else currentUser!!.dob
            tvMobileNumber.text = currentUser!!.mobile
            tvEmail.text = if (AppUtils.isNullOrEmpty(currentUser!!.email)) "-" else currentUser!!.email

            tvQrPlayerName.text = currentUser!!.name
            // Joins the non-empty role, batting and bowling values with ", ". Example: role
            // "Batsman", empty batting and bowling "Off spin" give "Batsman, Off spin".
            var roles = ""

            if (currentUser!!.playerRole.isNotEmpty())
                roles = currentUser!!.playerRole

            if (currentUser!!.battingHand.isNotEmpty())
                roles = if (roles.isNotEmpty()) "$roles, ${currentUser!!.battingHand}" else currentUser!!.battingHand

            if (currentUser!!.bowlingType.isNotEmpty())
                roles = if (roles.isNotEmpty()) "$roles, ${currentUser!!.bowlingType}" else currentUser!!.bowlingType

            tvQrPlayerRole.text = roles

            // A missing photo shows the placeholder drawable; otherwise the remote photo loads
            // into the QR card image.
            if (AppUtils.isNullOrEmpty(currentUser!!.profilePhoto))
                (imgQrPlayer as CircleImageView).setImageResource(R.drawable.ic_placeholder_player) else AppUtils.loadImage(
                this,
                currentUser!!.profilePhoto,
                imgQrPlayer as CircleImageView,
                false,
                false,
                -1,
                false,
                null,
                "m",
                "user_profile/"
            )

            // The QR encodes text that AppUtils.getQrText builds from the user id and name. The
            // image is set only when a bitmap comes back.
            val qrCode = QRCode.from(
                AppUtils.getQrText("player", currentUser!!.userId, currentUser!!.name)
            )
            val bitmap = qrCode.bitmap()

            if (bitmap != null)
                ivQrCode.setImageBitmap(bitmap)

            // Gender code 0 shows male, 1 shows female, and any other value shows "-".
            if (currentUser!!.gender == 0)
                tvGender.text = getString(R.string.male)
            else if (currentUser!!.gender == 1)
                tvGender.text = getString(R.string.female)
            else tvGender.text = "-"


        }
    }

    /**
     * Sets the leading or trailing arrow and share drawables on three text rows, then attaches one
     * listener object per view, each constructed with this activity. Device rows use an item touch
     * listener on the RecyclerView rather than per-row click listeners.
     */
    private fun bindClickListeners() {

        tvShareScanTag.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(R.drawable.share_green_18, this), null, null, null)
        tvMyCricketProfile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.ic_right_arrow_white, this), null)
        tvNotiPref.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.ic_right_arrow_gray, this), null)

        tvNotiPref.setOnClickListener(NotificationSettingsClickListener(this))
        tvEditProfile.setOnClickListener(EditProfileItemClickListener(this))
        tvCompletedProfile.setOnClickListener(EditProfileMenuClickListener(this))
        lnrFollowing.setOnClickListener(ConnectionProfileClickListener(this))
        lnrFollowers.setOnClickListener(RequestProfileClickListener(this))
        btnGotoMyCricketProfile.setOnClickListener(OpenMyProfileListener(this))
        tvMyCricketProfile.setOnClickListener(OpenPlayerProfileListener(this))
        tvAddFriends.setOnClickListener(OpenConnectionsListener(this))
        rltConnection.setOnClickListener(OpenConnectionsClickListener(this))
        btnBecomePro.setOnClickListener(OpenGoProClick(this))
        btnMyInsights.setOnClickListener(OpenInsightsClick(this))
        btnHistory.setOnClickListener(InsightsHistoryClickListener(this))

        ivFullScreenTag.setOnClickListener(OpenScanTagListener(this))
        tvTapToView.setOnClickListener(OpenScanTagTapToViewListener(this))

        cardQrCode.setOnClickListener(OpenScanTagQrCardListener(this))

        ivCamera.setOnClickListener(ProfileRefreshClickListener(this))
        imgPlayer.setOnClickListener(ProfileClickListener(this))
        btnSetPin.setOnClickListener(PinCheckClickListener(this))

        tvShareScanTag.setOnClickListener(ProfileButtonClickListener(this))
        tvLogout.setOnClickListener(LogoutClickListener(this))
        tvClearData.setOnClickListener(ClearDataClickListener(this))
        rvDevices.addOnItemTouchListener(DeviceListClickListener(this))
        btnRenew.setOnClickListener(GoProClickListener(this))

        lnrBadges.setOnClickListener(BadgesItemClickListener(this))
        btnAllBadges.setOnClickListener(BadgesMenuClickListener(this))
    }

    /**
     * Draws the QR card layout into a new ARGB_8888 bitmap the size of the view. It returns null
     * if creating or drawing throws, for example when the view has zero width or height because it
     * is not yet laid out.
     */
    private fun captureQrBitmap(): Bitmap? {
        return try {
            val bitmap = Bitmap.createBitmap(rtlQrCode.width, rtlQrCode.height,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            rtlQrCode.draw(canvas)

            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Shares at once below API 23 or when write storage is already granted. Otherwise it shows an
     * explanation dialog whose StoragePermissionClickListener is given this activity.
     */
    fun requestStoragePermissionForShare() {
        // Check if the storage permission has been granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareQrCode()
        } else {
            val permissionCheck = ContextCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                shareQrCode()
            } else {
                val listener = StoragePermissionClickListener(this)

                AppUtils.showRequestDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    listener)
            }
        }
    }

    /**
     * Opens the share bottom sheet with a snapshot of the QR card and a bundle marking it as an
     * image share with fixed title and text. The bitmap is null when capture failed, and any
     * exception while building or showing the sheet is only printed.
     */
    fun shareQrCode() {
        try {
            val shareSheetFragment = ShareBottomSheetFragment.newInstance(captureQrBitmap())
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", getString(R.string.share_player_scan_msg))
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Player Scan Tag")
            bundle.putString("extra_share_content_name", "")
            shareSheetFragment.arguments = bundle
            shareSheetFragment.show(supportFragmentManager, shareSheetFragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the installed versionName into tvVersionName; if the lookup fails the text is left
     * unchanged.
     */
    private fun showVersionName() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val currentVersionName = packageInfo.versionName
            val currentVersionCode = packageInfo.versionCode


            tvVersionName.text = "Version $currentVersionName"
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the toolbar as action bar with an up arrow and no elevation, reads playerId and the
     * optional "pro_from_tag" extra, prepares the vertical device list and loads the remote badges
     * image.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f

        playerId = intent.getIntExtra("playerId", 0)
        collapsingToolbar.title = " "

        showVersionName()
        rvDevices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        if (intent.hasExtra("pro_from_tag")) {
            // Extras are unwrapped with !!, so a present "pro_from_tag" extra must hold a non-null
            // string.
            proFromTag = intent.extras!!.getString("pro_from_tag")!!
        }

        AppUtils.loadImage(this, "https://media.norvirex.in/android_resources/badges_section_image.png", ivBadges,
            true, false, -1, false, null, "", "")
    }

    /**
     * Registers AppBarOffsetListener on the app bar. None of this activity's own lifecycle methods
     * call it.
     */
    fun setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    /**
     * Copies playing role, batting hand, bowling style and date of birth from playerData into
     * analytics user properties. It returns at once while playerData is null.
     */
    fun saveProfilePreferences() {
        if (playerData == null) {
            return
        }
        try {
            AnalyticsHelper.getInstance(this).setUserProperty("PLAYING_ROLE", playerData!!.playingRole)
            AnalyticsHelper.getInstance(this).setUserProperty("BATTING_STYLE", playerData!!.battingHand)
            AnalyticsHelper.getInstance(this).setUserProperty("BOWLING_STYLE", playerData!!.bowlingStyle)
            AnalyticsHelper.getInstance(this).setUserProperty("DATE_OF_BIRTH", playerData!!.dob)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // fetch player progress for profile edit
    fun fetchPlayerProgress(showProgress: Boolean) {
        // Requests progress for the current user's id under "get_player_progress", so currentUser
        // must be set. showProgress is only passed on to ProgressResponseCallback.
        ApiCallManager.enqueue("get_player_progress",
            NorviRex.apiClient.getPlayerProgress(AppUtils.getAppKey(this),
                NorviRex.getInstance().authToken, NorviRex.getInstance().currentUser!!.userId),
            ProgressResponseCallback(this, showProgress))
    }

    /**
     * Hides the become-pro button only for a pro user whose "pref_is_trial_pro" is 0. For trial
     * pros and non-pros the button keeps whatever visibility it had.
     */
    fun hideGoProIfTrial() {
        if (NorviRex.getInstance().currentUser != null && NorviRex.getInstance().currentUser!!.isPro == 1) {
            val profilePrefs = PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)
            if (profilePrefs!!.getInt("pref_is_trial_pro") == 0) {
                btnBecomePro.visibility = View.GONE
            }
        }
    }


    /**
     * Returns at once while "key_edit_user_profile" is set. Otherwise it scrolls to the edit row,
     * posts EditProfileTextRunnable after one second, refreshes the options menu and sets the
     * flag, so the hint runs once until the preference is cleared.
     */
    fun showEditProfileHint() {
        val profilePrefs = PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)
        if (profilePrefs!!.getBoolean("key_edit_user_profile", false))
            return
        try {
            nestedScrollView.smoothScrollTo(0, tvEditProfile.top)


            Handler().postDelayed(EditProfileTextRunnable(this), 1000)
            invalidateOptionsMenu()
            // The flag is written after the steps above; if any of them throws, the catch skips
            // this line and the hint can show again later.
            PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)!!.putBoolean("key_edit_user_profile", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the title, description and button text from "my_connections" and turns each entry of
     * its "data" array into a Player. The avatar strip is shown only for at least five players;
     * fewer show a default image instead. Both the response and its "my_connections" object must
     * be present.
     */
    fun populateConnections(response: JSONObject?) {
        val usersList = ArrayList<Player>()
        val data = response!!.optJSONObject("my_connections")
        tvConnectionTitle.text = data.optString("title")
        tvConnectionDesc.text = data.optString("description")
        tvAddFriends.text = data.optString("header_button_1_text")

        val jsonList = data.optJSONArray("data")

        if (jsonList != null && jsonList.length() > 0) {
            val connectionCount = jsonList.length()
            for (i in 0 until connectionCount) {
                val obj = jsonList.getJSONObject(i)
                val user = Player(obj)
                usersList.add(user)
            }
        }

        // Example: 4 parsed connections still fall to the else branch and show the default image.
        if (usersList.size >= 5) {

            // Horizontal layout in reverse order, without stacking from the end.
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true).apply {
                stackFromEnd = false
            }

            rvConnections.addItemDecoration(
                SpacingItemDecoration(
                    0, 0, AppUtils.dpToPx(this, -15), 0, usersList.size
                )
            )
            rvConnections.layoutManager = layoutManager
            rvConnections.adapter = PlayerPhotoAdapter(R.layout.raw_connection, usersList)
            rvConnections.visibility = View.VISIBLE
            ivNoConnections.visibility = View.GONE
        } else {
            rvConnections.visibility = View.GONE
            ivNoConnections.visibility = View.VISIBLE

            AppUtils.loadImage(
                this,
                "https://media.norvirex.in/android_resources/default_connections.png",
                ivNoConnections, true, false, -1, false, null, "", ""
            )
        }
    }

    // show screen help texts using showcase
    fun scheduleTutorial(view: View) {

        // Waits 700 ms before UserProfileScrollToViewRunnable runs with the target view.
        Handler().postDelayed(UserProfileScrollToViewRunnable(this, view), 700)
    }

    // display edit profile menu help text
    fun showEditProfileTutorial(view: View?) {
        // A null target does nothing.
        if (view == null)
            return
        val menuItemListener = ProfileMenuItemListener(this, view)
        // Only one overlay at a time: an existing one is hidden before the new one takes its
        // place.
        if (showcaseHelper != null)
            showcaseHelper!!.hide()

        showcaseHelper = ShowcaseView(this, view)
        // The skippable style-1 overlay targets the view's id, with ProfileMenuItemListener
        // attached for that target.
        showcaseHelper!!.setStyle(1)
            .setTitle(AppUtils.getString(this, R.string.edit_player_title_help))
            .setContentText(AppUtils.getString(this, R.string.edit_player_detail_help))
            .setDetailText(AppUtils.getString(this, R.string.guide_language))
            .setSkippable(true).setTarget(view.id, menuItemListener)
        showcaseHelper!!.show()

    }

    /**
     * Spans the whole string, from 0 to its length, with the typeface named by
     * font_roboto_slab_regular; an empty name gives an empty span.
     */
    fun setStyledName(name: String) {
        styledName = SpannableString(name)
        val font = CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular))
        styledName!!.setSpan(font, 0, styledName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun getStyledName(): SpannableString? {
        return styledName
    }

    fun getProfileProgress(): Int {
        return profileProgress
    }

    /**
     * Only stores the value; updateProgressView must be called for the bar to change.
     */
    fun setProfileProgress(profileProgress: Int) {
        this.profileProgress = profileProgress
    }

    fun getPlayerData(): PlayerData? {
        return playerData
    }

    /**
     * Copies batting, bowling and role names and ids, the photo and gender from player, plus
     * "is_pro" from the raw JSON, onto the current user. It then saves the user both as JSON and
     * as a row in the user master table. Both player and the current user must be non-null, and a
     * missing "is_pro" becomes 0 through optInt.
     */
    fun updateUserFromPlayerData(player: PlayerData?, data: JSONObject) {

        val user = NorviRex.getInstance().currentUser!!
        user.battingHand = player!!.battingHand
        user.bowlingType = player.bowlingStyle
        user.pkBowlingTypeId = player.bowlingTypeId
        user.pkPlayingRoleId = player.playingRoleId
        user.playerRole = player.playingRole
        user.profilePhoto = player.profilePhoto
        user.isPro = data.optInt("is_pro")
        user.gender = player.gender
        NorviRex.getInstance().saveCurrentUser(user.toJson())
        NorviRex.getInstance().appManager.saveTable(
            UserMasterTable.userMasterTable,
            arrayOf(user.contentValue)
        )
    }

    fun setPlayerData(data: PlayerData?) {
        this.playerData = data
    }

    fun dismissProgressDialogDelayed(dialog: ProgressDialog) {
        // Dismisses through DismissDialogRunnable 1500 ms later instead of at once.
        Handler().postDelayed(DismissDialogRunnable(this, dialog), 1500)
    }

    /**
     * Clears the cached team and team-player tables and the user master table first. With no
     * stored user it goes straight to a sign-up screen; otherwise it calls the sign-out API for
     * this device or for all devices.
     */
    fun signOut(allDevices: Boolean) {

        // Current user captured before the tables are cleared; its access token authorises the
        // sign-out call.
        val userPrefs = NorviRex.getInstance().currentUser

        // remove previous cached data
        NorviRex.getInstance().appManager.clearTable(TeamMasterTable.tableName)
        NorviRex.getInstance().appManager.saveUser(NorviRex.getInstance().currentUser)
        NorviRex.getInstance().appManager.clearTable(UserMasterTable.userMasterTable)
        NorviRex.getInstance().appManager.clearTable(TeamPlayerMappingTable.tableName)

        // With no user there is nothing to sign out on the server. AccountKit.logOut runs, and the
        // profile preferences are cleared only after "pref_key_sign_in_with_fb" is read, since
        // that flag picks SignUpActivityNew or SignUpActivity.
        if (userPrefs == null) {
            AccountKit.logOut()
            val profilePrefs = PrefsHelper.getPrefs(this, PrefKeys.profilePrefs)
            val isFBLogin = profilePrefs!!.getBoolean("pref_key_sign_in_with_fb", false)
            profilePrefs.clear()

            val loginActivityClass: Class<*> = if (isFBLogin) SignUpActivityNew::class.java else SignUpActivity::class.java

            val logoutIntent = Intent(this, loginActivityClass)
            // NEW_TASK with CLEAR_TASK removes the existing activity stack, so back cannot return
            // to the profile.
            logoutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(logoutIntent)
            finish()


        } else {
            val dialog = AppUtils.showProgressDialog(this, getString(R.string.logging_out), false)
            // allDevices chooses signOut or signOutAllDevices, both called with the same app key
            // and token. SignOutCallback receives the progress dialog.
            val call: Call<JsonObject> = if (!allDevices) NorviRex.apiClient.signOut(AppUtils.getAppKey(this), userPrefs.accessToken) else NorviRex.apiClient.signOutAllDevices(
                AppUtils.getAppKey(this),
                userPrefs.accessToken
            )

            ApiCallManager.enqueue(
                "sign_out",
                call, SignOutCallback(this, dialog)
            )
        }
    }

    /**
     * Builds a title-less dialog showing "countryCode phone". Cancel only dismisses it, and the
     * send-code button gets a ConfirmDialogClickListener carrying the same phone and country code.
     */
    fun showConfirmContactDialog(phone: String, countryCode: String) {
        val confirm = Dialog(this)
        confirm.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirm.setContentView(R.layout.dialog_confirm_contact)

        confirm.txt_phone.text = String.format("%s %s", countryCode, phone)
        confirm.txt_mesg.text = getString(R.string.rest_pin_confirm_msg)

        confirm.dialog_txt_edit.text = getString(R.string.btn_cancel)
        confirm.dialog_txt_edit.setOnClickListener(DismissDialogClickListener(confirm))

        confirm.dialog_txt_yes.text = getString(R.string.btn_send_code)
        confirm.dialog_txt_yes.setOnClickListener(ConfirmDialogClickListener(this, confirm, phone, countryCode))

        confirm.show()
    }

    fun resendOtp(phone: String, countryCode: String) {
        // Posts a ResendOtpRequest under "resend_otp" with the app key only and no auth token;
        // onStop does not cancel this tag.
        val request = ResendOtpRequest(phone, countryCode)
        ApiCallManager.enqueue("resend_otp", NorviRex.apiClient.resendOtp(AppUtils.getAppKey(this), request),
            OtpResponseCallback(this))
    }

    override fun onStop() {
        // Pending calls under these five tags are cancelled when the activity stops;
        // "cancelSubscription" and "resend_otp" are left running.
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("sign_out")
        ApiCallManager.cancelCall("get_player_profile")
        ApiCallManager.cancelCall("get_player_progress")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onResult(value: Int?, msg: String?) {
        // msg is not read. Any value other than 0 or 1, including null, shows an error toast. An
        // analytics failure is only printed and does not undo the sign-out already started.
        when (value) {
            // 0 = sign out from this device, 1 = sign out from all devices
            0 -> {
                signOut(false)
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Log_out", "item_name", "single_device")

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
            1 -> {
                signOut(true)
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Log_out", "item_name", "all_devices")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> AppUtils.showToast(this, getString(R.string.error_select_logout_option), 1, true)
        }
    }

    /**
     * Enqueues the cancel call under "cancelSubscription" and stores its loading dialog in
     * loadingDialog before the call is queued.
     */
    fun cancelProSubscription() {

        val call = NorviRex.apiClient.cancelProSubscription(
            AppUtils.getAppKey(this),
            NorviRex.getInstance().authToken
        )

        loadingDialog = AppUtils.showLoadingDialog(this, true)

        ApiCallManager.enqueue("cancelSubscription", call, ProfileBillingCallback(this))
    }

    fun onCancelSubscriptionClicked() {
        cancelProSubscription()
    }

    /**
     * Shows a YES/NO confirm dialog whose DeleteItemDialogListener holds deviceId for the removal.
     */
    fun confirmRemoveDevice(deviceId: Int) {
        AppUtils.showConfirmDialog(this, getString(R.string.remove), getString(R.string.alert_msg_confirmed_remove_device),
            "YES", "NO", DeleteItemDialogListener(this, deviceId), true)
    }

    /**
     * Enqueues removal of the given registered device id under "removeRegisteredDevice", the same
     * tag onStop cancels, and keeps the loading dialog in loadingDialog.
     */
    fun removeRegisteredDevice(registeredDeviceId: Int) {
        val call = NorviRex.apiClient.removeRegisteredDevice(
            AppUtils.getAppKey(this),
            NorviRex.getInstance().authToken,
            registeredDeviceId
        )

        loadingDialog = AppUtils.showLoadingDialog(this, true)

        ApiCallManager.enqueue("removeRegisteredDevice", call, RemoveDeviceCallback(this))

    }
}
