/*
 * Builds a screen where a scorer profile is entered, with a photo, name, phone, city and fees, and
 * sends it to the server as a new or updated scorer. onCreate sizes the phone field by the user's
 * country, sets up the image helpers and city suggestions, and hands clicks to separate listener
 * objects that receive this activity. The methods share mutable state: validateForm reads
 * photoPath and cityId, and updateScorer needs bookGround to be set. The camera flow runs from
 * checkCameraPermission to either the rationale dialog or launchCamera, and permission and
 * activity results are routed back to the two image helpers.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddUmpireRequest
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.norvirex.model.City
import com.norvirex.android.util.AppUtils
import app.ui.handlers.LoadCallbacks
import app.booking.ui.AddScorerResponseHandler
import app.booking.ui.ScorerMediaUploadCallback
import app.booking.ui.UpdateScorerCallback
import app.booking.ui.AddScorerClickListener
import app.booking.ui.AddScorerImageCallback
import app.booking.ui.AddScorerTapListener
import app.booking.ui.CameraPermissionClick
import app.booking.ui.ImagePickedListener
import app.booking.ui.ScorerActionClick
import app.booking.ui.ScorerCityItemClick
import app.booking.ui.ScorerCloseClick
import app.booking.ui.ScorerResultDialogClick
import app.media.ImageCropper
import app.media.ImagePicker
import kotlinx.android.synthetic.main.activity_add_scorer.*
import java.io.File

class AddScorerActivityKt : BaseActivity(), LoadCallbacks {

    /**
     * Both helpers are created in initImagePickers, which onCreate calls, and every later use goes
     * through !!, so neither may be used before onCreate runs.
     */
    private var cameraHelper: ImagePicker? = null
    var galleryHelper: ImageCropper? = null
    var photoFile: File? = null
    val cameraRequestCode = 23
    /**
     * validateForm requires this to be non-empty, and uploadPhoto builds the upload file from it.
     */
    var photoPath: String? = null
    /**
     * Zero means no city is chosen, and validateForm rejects zero even when city text is present.
     */
    private var cityId: Int = 0
    /**
     * Both limits default to 10 and are replaced in onCreate by the country's limits when the
     * lookup finds a country.
     */
    private var phoneMaxLength: Int = 10
    private var phoneMinLength: Int = 10
    /**
     * This must be non-null before updateScorer runs, because that method reads its serviceId
     * through !!.
     */
    var bookGround: BookGroundModel? = null
    lateinit var cities: ArrayList<City>
    /**
     * Opens the camera straight away with the same 1000 by 1000 cap as launchCamera, without going
     * through checkCameraPermission.
     */
    override fun onLoadStart() {
        cameraHelper!!.setMaxSize(1000, 1000)
        cameraHelper!!.startCamera(this)
    }

    override fun onSuccess() {

    }

    override fun onFailure() {

    }


    /**
     * Helper state is saved and restored together with the activity's state, so both helpers must
     * already exist, which onCreate ensures.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraHelper!!.saveState(outState)
        galleryHelper!!.saveState(outState)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraHelper!!.restoreState(savedInstanceState)
        galleryHelper!!.restoreState(savedInstanceState)
    }

    /**
     * Unlike onLoadStart, this path checks the camera permission before opening the camera.
     */
    override fun onFinish() {
        checkCameraPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_scorer)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0f)
        title = getString(R.string.title_add_scorer)

        val currentUser = NorviRex.getInstance().currentUser
        // When no user is signed in, this fixed code is used to look up the phone length limits.
        var countryCode = "+91"
        if (currentUser != null) countryCode = currentUser.countryCode

        val countryObj = (NorviRex.getInstance().appManager.getCountryByCode(countryCode))
        if (countryObj != null) {
            phoneMaxLength = countryObj.mobileMaxLength
            phoneMinLength = countryObj.mobileMinLength
        }
        // Replaces any existing filters on the field with a single length cap, so typing stops at
        // phoneMaxLength; the minimum length is enforced only in validateForm.
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(phoneMaxLength)
        etPhoneNumber.filters = FilterArray

        initImagePickers()
        setupCityAutocomplete()
        tvAddPhoto.setOnClickListener(AddScorerClickListener(this ))

        imgVPlayerProfilePicture.setOnClickListener(AddScorerTapListener(this))
        btnDone.setOnClickListener(ScorerActionClick(this))
        btnSaveAndAdd.setOnClickListener(ScorerCloseClick(this))

        // Logged-in users get the form prefilled from their profile, including cityId, so the city
        // check in validateForm passes without picking a suggestion.
        if (!NorviRex.getInstance().isLoggedOut) {
            val user = NorviRex.getInstance().currentUser
            edt_playerName.setText(user.name)
            etPhoneNumber.setText(user.mobile)
            cityId = user.cityId
            atCity.setText(NorviRex.getInstance().appManager.getCityNameById(user.cityId))

        }
    }

    /**
     * Sends the fields as typed, without the trimming validateForm applies to its checks, tied to
     * bookGround's serviceId; UpdateScorerCallback receives the result along with the progress
     * dialog.
     */
    fun updateScorer() {
        var scorer: AddUmpireRequest
        scorer = AddUmpireRequest(edt_playerName.text.toString(), cityId, bookGround!!.serviceId, etPhoneNumber.text.toString(), edtMatches.text.toString(), edtMonths.text.toString(), edtDay.text.toString(), edtExp.text.toString(), 2)
        val dialog = AppUtils.showProgress(this@AddScorerActivityKt, true)
        ApiCallManager.enqueue("update_scorer", NorviRex.apiClient.updateUmpire(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, scorer), UpdateScorerCallback(this , dialog))
    }

    /**
     * Builds the same request as updateScorer but with 0 in the service id slot, sends it to the
     * add endpoint, and hands the result to AddScorerResponseHandler.
     */
    fun addScorer() {
        var scorer: AddUmpireRequest
        scorer = AddUmpireRequest(edt_playerName.text.toString(), cityId, 0, etPhoneNumber.text.toString(), edtMatches.text.toString(), edtMonths.text.toString(), edtDay.text.toString(), edtExp.text.toString(), 2)
        val dialog = AppUtils.showProgress(this@AddScorerActivityKt, true)
        ApiCallManager.enqueue("create_scorer", NorviRex.apiClient.addUmpire(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, scorer), AddScorerResponseHandler(this ,dialog ))
    }

    fun checkCameraPermission() {
        // Without camera permission the user first sees the rationale dialog, whose buttons are
        // handled by CameraPermissionClick; with permission, the camera opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraRationale()
        } else {
            launchCamera()
        }
    }


    fun launchCamera() {
        cameraHelper!!.setMaxSize(1000, 1000)
        cameraHelper!!.startCamera(this as Activity)
    }

    /**
     * Java's File constructor throws on a null path, so photoPath must be set before this runs.
     * The access token is null for logged-out users, the optional fields are null, and mediaType
     * is passed through unchanged.
     */
    fun uploadPhoto(mediaType: Int) {
        val file = File(photoPath)
        val fileToUpload = ProgressRequestBody.createMultipartBodyPart(file, null)
        val dialog = AppUtils.showProgress(this@AddScorerActivityKt, true )
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(this),
            if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken, null, null, null, null, null, mediaType, null, null, null, null, null, fileToUpload),
            ScorerMediaUploadCallback(this ,dialog) )
    }

    fun initImagePickers() {
        // Init Camera Helper
        cameraHelper = ImagePicker(this)
        // set listener
        cameraHelper!!.setListener(ImagePickedListener(this))

        // Init Gallery helper
        galleryHelper = ImageCropper(this)
        galleryHelper!!.setListener(AddScorerImageCallback(this ))
    }


    fun showCameraRationale() {
        AppUtils.showPermissionDialog(
            this@AddScorerActivityKt, R.drawable.camera_graphic, getString(R.string.permission_title),
            getString(R.string.camera_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
            CameraPermissionClick(this))
    }

    fun showPhotoSourceDialog() {
        AppUtils.showPhotoOptionsDialog(this, this@AddScorerActivityKt, false, getString(R.string.title_select_photo))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with any code other than cameraRequestCode go to cameraHelper.
        when (requestCode) {
            cameraRequestCode ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show()
                }
            else -> cameraHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // give the image to ImagePicker
        if (resultCode == Activity.RESULT_OK) {
            // Results that are not OK are dropped, and each OK result goes to both helpers with
            // the same request code.
            cameraHelper!!.onActivityResult(requestCode, resultCode, data)
            galleryHelper!!.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Up navigation calls prepareToFinish before finish, and the method still returns super's
     * result for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.prepareToFinish(this)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupCityAutocomplete() {
        cities = NorviRex.getInstance().appManager.cities
        val citiesStrArray = Array(cities.size) { i -> cities[i].cityName }
        val atSportsAdapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, citiesStrArray)
        // Suggestions appear only after at least two characters are typed.
        atCity.threshold = 2
        atCity.setAdapter(atSportsAdapter)

        // The listener gets the adapter, which holds city name strings rather than City objects.
        atCity.onItemClickListener = ScorerCityItemClick(this , atSportsAdapter)
    }

    fun showSuccessDialog() {
        // The title and the second button text are empty strings, and ScorerResultDialogClick
        // handles the OK button.
        AppUtils.showAlertDialog(this@AddScorerActivityKt, "", getString(R.string.success_service_add_msg), getString(R.string.btn_ok), "", ScorerResultDialogClick(this ), false)
    }

    /**
     * Checks the photo, name, phone, city and then the two fees, stopping at the first failure so
     * only one error shows at a time. Name, phone and empty-city errors go on the input layouts,
     * and the others appear as toasts.
     */
    fun validateForm(): Boolean {
        if (AppUtils.isEmptyString(photoPath)) {
            AppUtils.showToast(this, getString(R.string.error_Please_add_profile_photo), Toast.LENGTH_LONG, false)
            return false
        }

        var name: String
        // Trimming every character up to a space removes spaces and control characters at both
        // ends, so a name made only of spaces counts as empty.
        name = edt_playerName.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            input_playerName.error = getString(R.string.error_please_enter_name)
            edt_playerName.requestFocus()
            return false
        } else if (!AppUtils.isValidName(name)) {
            input_playerName.error = getString(R.string.error_please_valid_name)
            edt_playerName.requestFocus()
            return false
        }

        val strPhoneNo = etPhoneNumber.text.toString()
        val isValidPhone = AppUtils.isValidMobile(strPhoneNo)
        if (!isValidPhone) {
            ilPhoneNumber.error = this.getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        } else if (strPhoneNo.trim { it <= ' ' }.length > phoneMaxLength || strPhoneNo.trim { it <= ' ' }.length < phoneMinLength) {
            ilPhoneNumber.error = this.getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        }


        val cityName = atCity.text.toString().trim { it <= ' ' }
          if (TextUtils.isEmpty(cityName)) {

            ilCity.error = getString(R.string.error_Please_enter_city_town)
            atCity.requestFocus()
            return false
        } else if (cityId == 0) {
                AppUtils.showToast(this, getString(R.string.error_Please_enter_valid_city_town), Toast.LENGTH_LONG, false)
            return false
        }


        //fee per month
        name = edtMonths.text.toString().trim { it <= ' ' }
        // The name variable is reused for each fee field, and only emptiness is checked, not
        // whether the value is a number.
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(this, getString(R.string.error_Please_enter_fee_match), Toast.LENGTH_LONG, false)
            return false
        }

        //fee per day
        name = edtDay.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(this, getString(R.string.error_Please_enter_fee_day), Toast.LENGTH_LONG, false)
            return false
        }

        return true
    }

    /**
     * Apart from the login prefill, this is the only shown way to change cityId, and any nonzero
     * value passes the city check in validateForm.
     */
    fun setCityId(cityId: Int) {
        this.cityId = cityId
    }
}
