/*
 * Lets a seller edit their marketplace profile. It fills a form from a MarketPlaceProfileModel
 * passed in the intent, lets the user pick a new profile photo from the gallery or camera, checks
 * the input and sends an update request. onCreate must run populateSellerForm, then
 * initPickerHelpers, then bindClickListeners, because the result, permission and state callbacks
 * use the picker helpers with `!!`. Uploads and saves are queued in ApiCallManager under tags that
 * onStop cancels. Click listeners and network callbacks each get this activity and reach back
 * through its public members and the companion accessor.
 */
package com.norvirex.norvirex.marketplace

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.api.request.UpdateSellerProfileRequest
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import com.norvirex.norvirex.model.City

import app.marketplace.ui.CameraPermissionClickListener
import app.marketplace.ui.CityPickListener
import app.marketplace.ui.EditSellerProfileClickListener
import app.marketplace.ui.ImageCompressCallback
import app.marketplace.ui.ProfilePhotoClickListener
import app.marketplace.ui.ProfilePhotoUploadCallback
import app.marketplace.ui.ScrollToViewRunnable
import app.marketplace.ui.SellerProfileImagePicker
import app.marketplace.ui.SellerProfileSaveCallback
import app.ui.handlers.LoadCallbacks
import app.ui.handlers.AnalyticsHelper
import app.media.ImageCropper
import app.media.ImagePicker
import com.norvirex.android.util.AppUtils

import java.io.File

import kotlinx.android.synthetic.main.raw_my_profile_info.*

class EditSellerProfileActivityKt : BaseActivity(), LoadCallbacks {

    // Created in initPickerHelpers. Every later use goes through `!!`, so it must not be touched
    // before onCreate has run.
    private var imagePicker: ImagePicker? = null
    var cameraHelper: ImageCropper? = null
    var photoFile: File? = null
    // uploadPhoto builds a File from this path, and onBackPressed treats a non-null value as a
    // changed photo.
    var photoPath: String? = null
    // Set from the profile in populateSellerForm. updateSellerProfile uses its own local read from
    // sellerInfo instead.
    private var sellerId = 0
    var sellerInfo: MarketPlaceProfileModel? = null
    // onRequestPermissionsResult handles this code itself. Results with any other code go to
    // imagePicker.
    val permissionRequestCode = 23
    var locationCode = "LHB"
    var tempValue = ""
    // Starts at 1 and is replaced by the profile's city. setupCityDropdown uses it to pre-fill the
    // location, and updateSellerProfile overwrites it from the typed city name.
    var cityId = 1

    private fun bindClickListeners() {
        imgVPlayerProfilePicture.setOnClickListener(ProfilePhotoClickListener(this))
        btnUpdate.setOnClickListener(EditSellerProfileClickListener(this))
    }

    private fun checkCameraPermission() {
        // With permission the camera opens at once. Without it, an explanation dialog is shown
        // first.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            showCameraPermissionDialog()
        } else {
            openCamera()
        }
    }

    private fun initPickerHelpers() {
        imagePicker = ImagePicker(this)
        // Picker and cropper results come back through listener objects that hold this activity.
        imagePicker!!.setListener(SellerProfileImagePicker(this))
        cameraHelper = ImageCropper(this)
        cameraHelper!!.setListener(ImageCompressCallback(this))
    }

    private fun populateSellerForm() {
        if (intent != null && intent.hasExtra("seller_info")) {
            // Reads the extra as a nullable model, so a null extra leaves sellerInfo null and
            // skips the block below.
            sellerInfo = intent.extras!!["seller_info"] as MarketPlaceProfileModel?
        }
        if (sellerInfo != null) {
            val profileModel: MarketPlaceProfileModel = sellerInfo!!
            rltProfilePhoto.visibility = View.VISIBLE
            // `!!` throws if the passed model has no seller id. The same applies to cityId below.
            sellerId = profileModel.sellerId!!
            edtName.setText(profileModel.name?.trim { it <= ' ' })
            // Puts the cursor after the trimmed name.
            edtName.setSelection(edtName.text.toString().length)
            edtEmail.setText(profileModel.email)
            edtMobile.setText(profileModel.mobile)
            edtWebsite.setText(profileModel.website)
            // The mobile number is shown but cannot be edited, yet it is still sent in the update
            // request.
            edtMobile.isFocusable = false
            edtMobile.isEnabled = false
            cityId = profileModel.cityId!!
            if (AppUtils.isEmptyString(profileModel.profilePhoto)) {
                imgVPlayerProfilePicture.setImageResource(R.drawable.ic_placeholder_player)
            } else {
                // The last argument picks the image folder. isUserProfilePhoto == 1 gives
                // "user_profile/"; null or any other value, such as 0, gives
                // "marketplace_seller/".
                AppUtils.loadImage(
                    this,
                    profileModel.profilePhoto,
                    imgVPlayerProfilePicture,
                    false,
                    false,
                    -1,
                    false,
                    null,
                    "m",
                    if (profileModel.isUserProfilePhoto != null && profileModel.isUserProfilePhoto == 1) "user_profile/" else "marketplace_seller/"
                )
            }
        }
        // Runs even without seller info. In that case the default cityId of 1 pre-selects the city
        // whose id is 1, if there is one.
        setupCityDropdown()
        rtlDOB.visibility = View.GONE
        ilWebsite.visibility = View.VISIBLE
        lnrPlayerInfo.visibility = View.GONE
    }

    // Checks run in order and stop at the first failure, so only one toast is shown. Email is
    // optional but must be valid if entered. The location must resolve to a non-zero city id.
    fun validateForm(): Boolean {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(
                this, getString(R.string.alert_no_internet_found), Toast.LENGTH_LONG, false
            )
            return false
        }
        if (AppUtils.isEmptyString(edtName.text.toString())) {
            AppUtils.showToast(
                this, getString(R.string.error_please_enter_name), Toast.LENGTH_LONG, false
            )
            return false
        }
        if (!AppUtils.isValidName(edtName.text.toString())) {
            // Only the name-format failure scrolls to the field and focuses it.
            scrollToView(edtName)
            edtName.requestFocus()
            AppUtils.showToast(
                this, getString(R.string.error_please_valid_name), Toast.LENGTH_LONG, false
            )
            return false
        }
        if (!AppUtils.isEmptyString(edtEmail.text.toString()) && !AppUtils.isValidEmail(edtEmail.text.toString())) {
            AppUtils.showToast(
                this, getString(R.string.error_please_enter_valid_email), Toast.LENGTH_LONG, false
            )
            return false
        } else if (AppUtils.isEmptyString(edtLocation.text.toString()) || NorviRex.getInstance().appManager
                .getCityIdByName(edtLocation.text.toString()) == 0
        ) {
            AppUtils.showToast(
                this,
                getString(R.string.error_please_enter_valid_location),
                Toast.LENGTH_LONG, false
            )
            return false
        }
        return true
    }

    private fun showCameraPermissionDialog() {
        val clickListener = CameraPermissionClickListener(this)
        AppUtils.showImageAlertDialog(
            this,
            R.drawable.camera_graphic,
            getString(R.string.permission_title),
            getString(R.string.camera_permission_msg),
            getString(R.string.im_ok),
            getString(R.string.not_now),
            clickListener
        )
    }

    fun openPhotoSelector() {
        AppUtils.showPhotoSourceDialog(this, this, false, getString(R.string.title_select_photo))
    }

    // Builds a name array in the same order as citiesList, so that a position in the adapter
    // matches a City.
    private fun setupCityDropdown() {
        val citiesList: ArrayList<City> = NorviRex.getInstance().appManager.getCities()
        val citiesNameList = arrayOfNulls<String>(citiesList.size)
        val citiesNameListLength = citiesList.size
        for (i in 0 until citiesNameListLength) {
            citiesNameList[i] = citiesList[i].cityName
            // When a city's id equals cityId, its name is written into the field and the cursor is
            // moved to the end.
            if (citiesList[i].pkCityId == cityId) {
                edtLocation.setText(citiesList[i].cityName)
                cityId = citiesList[i].pkCityId
                edtLocation.setSelection(citiesList[i].cityName.length)
            }
        }
        val adapterCities = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, citiesNameList)
        // Suggestions appear after two typed characters.
        edtLocation.threshold = 2
        edtLocation.setAdapter(adapterCities)
        // The pick listener gets both the list and the adapter, so it can map a chosen name back
        // to its City.
        edtLocation.onItemClickListener = CityPickListener(this, citiesList, adapterCities)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are passed on. Each result goes to both helpers, and each
        // decides whether the request code is its own.
        if (resultCode == RESULT_OK) {
            imagePicker!!.onActivityResult(requestCode, resultCode, data)
            cameraHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A newly picked photo means the seller info changed, so hand it back to the caller
        if (photoPath != null) {
            // The result carries the sellerInfo object as held here. Without a new photo no result
            // is set, so the caller gets the default cancelled result.
            val data = Intent()
            data.putExtra("seller_info", sellerInfo)
            setResult(RESULT_OK, data)
            AppUtils.finishActivity(this)
        } else {
            AppUtils.finishActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raw_my_profile_info)
        // `!!` requires a theme that provides an action bar.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.elevation = 0f
        title = getString(R.string.edit_profile)
        // The form is filled before the helpers exist. This works because filling it does not use
        // them.
        populateSellerForm()
        initPickerHelpers()
        bindClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button acts as Back but still returns the superclass result.
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Counts as granted only when there is exactly one result and it is granted.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Toast.makeText(
                    this,
                    "You need to grant camera permission to use camera",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Both helpers restore their own state from the same bundle that onSaveInstanceState
        // filled.
        imagePicker!!.restoreState(savedInstanceState)
        cameraHelper!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePicker!!.saveState(outState)
        cameraHelper!!.saveState(outState)
    }

    override fun onStop() {
        // Cancels queued calls by tag when the screen stops, so an upload or save in progress is
        // dropped once the activity leaves the foreground.
        ApiCallManager.cancelCall("get_team_profile")
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("updateSellerProfile")
        super.onStop()
    }

    // Here the load-start callback opens the gallery, with images limited to 1000 by 1000.
    override fun onLoadStart() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.pickFromGallery(this)
    }

    private fun openCamera() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }

    // Here the finish callback leads to the camera, after the permission check.
    override fun onFinish() {
        checkCameraPermission()
    }

    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    fun scrollToView(view: View) {
        // Posting waits until the scroll view has laid out before the runnable scrolls to the
        // view.
        nestedScrollView.post(ScrollToViewRunnable(this, view))
    }

    fun updateSellerProfile() {
        AnalyticsHelper.getInstance(this).setUserProperty(
            "City",
            edtLocation.text.toString()
        )
        // Recomputed from the typed name. When validateForm has passed, this is non-zero.
        cityId = NorviRex.getInstance().appManager.getCityIdByName(edtLocation.text.toString())
        // Sends -1 when no seller info was passed.
        val sellerId = sellerInfo?.sellerId ?: -1
        val req = UpdateSellerProfileRequest(
            sellerId,
            if (!TextUtils.isEmpty(edtName.text.toString())) edtName.text.toString().trim { it <= ' ' } else edtName.text.toString(),
            cityId.toString() + "",
            edtMobile.text.toString(),
            edtEmail.text.toString(),
            edtWebsite.text.toString()
        )
        // The progress dialog is handed to the callback, which gets it when the call completes.
        val dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue(
            "updateSellerProfile",
            NorviRex.apiClient.updateSellerProfile(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                req
            ), SellerProfileSaveCallback(this, dialog)
        )
    }

    fun uploadPhoto() {
        // A null photoPath makes the File constructor throw.
        val filePart = ProgressRequestBody.createMultipartBodyPart(File(photoPath), null)
        val dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue(
            "upload_media",
            NorviRex.apiClient.uploadMedia(
                AppUtils.getDeviceId(this),
                if (NorviRex.getInstance().isLoggedOut) null else {
                    NorviRex.getInstance().currentUser!!.accessToken
                },
                null, null, null, null, null, null, null, null, null,
                null, sellerInfo?.sellerId, filePart
            ), ProfilePhotoUploadCallback(this, dialog)
        )
    }

    // The names the screen's callbacks and listeners use for the members above.
    fun callUpdateSellerProfile() = updateSellerProfile()

    fun callUploadPhoto() = uploadPhoto()

    companion object {
        // Gives static-style access to sellerInfo from Java callers.
        @JvmStatic
        fun getSellerInfo(activity: EditSellerProfileActivityKt) = activity.sellerInfo
    }
}
