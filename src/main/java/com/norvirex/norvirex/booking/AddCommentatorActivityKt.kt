/*
 * Provides the screen for entering a commentator's photo, name, phone, city and fees, and sends
 * them to the API as a create or update request. Choosing a photo runs in steps: selectPhoto opens
 * a source dialog, then the LoadCallbacks hooks check camera permission and start ImagePicker, and
 * activity and permission results are passed to ImagePicker and ImageCropper. Click, selection and
 * API callback classes receive this activity and can call its public methods. Those methods share
 * photoPath, cityId and bookGround.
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
import com.norvirex.android.util.AppUtils
import app.media.ImageCropper
import app.media.ImagePicker
import app.ui.handlers.LoadCallbacks
import app.booking.ui.UpdateCommentatorCallback
import app.booking.ui.CommentatorMediaUploadCallback
import app.booking.ui.CommentatorCameraPermissionClickListener
import app.booking.ui.CitySelectionListener
import app.booking.ui.CommentatorPictureClickListener
import app.booking.ui.CommentatorSaveAndAddClickListener
import app.booking.ui.CommentatorFileCallback
import app.booking.ui.CommentatorSaveCallback
import app.booking.ui.CommentatorAddPhotoClickListener
import app.booking.ui.CommentatorDoneClickListener
import app.booking.ui.ExitConfirmListener
import app.booking.ui.ImageCropCallback
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddUmpireRequest
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.norvirex.model.City
import kotlinx.android.synthetic.main.activity_add_commentator.*
import java.io.File

/**
 * Implements LoadCallbacks so the activity can be passed to AppUtils.showImageSourceDialog in
 * selectPhoto.
 */
class AddCommentatorActivityKt : BaseActivity(), LoadCallbacks {
    var imagePicker: ImagePicker? = null
    var imageCropper: ImageCropper? = null
    var photoFile: File? = null
    /**
     * validateForm rejects the form while this is empty, and uploadMedia opens it as a File, so it
     * must hold a real path before an upload.
     */
    var photoPath: String? = null
    /**
     * Zero means no city is resolved. It is set from the logged-in user or through setCityId, and
     * validateForm refuses zero.
     */
    private var cityId = 0
    /**
     * updateCommentator dereferences this with !!, so it must be assigned before an update runs.
     */
    var bookGround: BookGroundModel? = null
    lateinit var cities: ArrayList<City>

    /**
     * onRequestPermissionsResult handles this code itself and passes every other code to
     * imagePicker.
     */
    val CAMERA_REQUEST_CODE = 23
    /**
     * Both limits default to 10 digits and are replaced by the country's limits in onCreate when
     * the country lookup succeeds.
     */
    private var mobileMaxLength = 10
    private var mobileMinLength = 10

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_commentator)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_add_commentator)
        val filterArray = arrayOfNulls<InputFilter>(1)
        // A current user's country code overrides "+91". If getCountryByCode returns null, both
        // limits stay at 10.
        var countryCode = "+91"

        if (NorviRex.getInstance().currentUser != null)
            countryCode = NorviRex.getInstance().currentUser!!.countryCode

        val country = NorviRex.getInstance().appManager.getCountryByCode(countryCode)
        if (country != null) {
            mobileMaxLength = country.mobileMaxLength
            mobileMinLength = country.mobileMinLength
        }

        // Built after the limits are resolved, so typing is capped at the country maximum. The
        // minimum is checked only in validateForm.
        filterArray[0] = InputFilter.LengthFilter(mobileMaxLength)
        etPhoneNumber.filters = filterArray
        // The helpers are created here because onRestoreInstanceState and onSaveInstanceState use
        // them with !! and run after onCreate.
        initImageHelpers()
        setupCityField()

        tvAddPhoto.setOnClickListener(CommentatorAddPhotoClickListener(this))
        imgVPlayerProfilePicture.setOnClickListener(CommentatorPictureClickListener(this))
        btnDone.setOnClickListener(CommentatorDoneClickListener(this))
        btnSaveAndAdd.setOnClickListener(CommentatorSaveAndAddClickListener(this))

        // Assumes currentUser is non-null whenever the user is not logged out. Setting cityId here
        // lets validateForm pass without choosing a city from the list.
        if (!NorviRex.getInstance().isLoggedOut) {
            val user = NorviRex.getInstance().currentUser
            edt_playerName.setText(user!!.name)
            etPhoneNumber.setText(user.mobile)
            cityId = user.cityId
            atCity.setText(NorviRex.getInstance().appManager.getCityNameById(user.cityId))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera starts only when exactly one result comes back and it is a grant. A
            // denial or an empty result only shows the toast.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker()
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show()
            }
        } else {
            imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The LoadCallbacks success and failure hooks do nothing on this screen.
     */
    override fun onSuccess() {

    }

    override fun onFailure() {

    }

    /**
     * After the image source dialog, camera access goes through the permission check before the
     * picker starts.
     */
    override fun onFinish() {
        checkCameraPermission()
    }

    /**
     * Passes the picker and cropper state through the saved Bundle so it survives activity
     * recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        imagePicker!!.restoreState(savedInstanceState)
        imageCropper!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePicker!!.saveState(outState)
        imageCropper!!.saveState(outState)
    }

    /**
     * Starts the camera directly, with the same 1000x1000 limit as launchImagePicker, and skips
     * the permission check done in onFinish.
     */
    override fun onLoadStart() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped. Every OK result goes to both the picker and the
        // cropper.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker!!.onActivityResult(requestCode, resultCode, data)
            imageCropper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow hides the keyboard and finishes the activity, and the item still falls
        // through to the superclass.
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }


    private fun launchImagePicker() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }

    private fun initImageHelpers() {
        imagePicker = ImagePicker(this)
        imagePicker!!.setListener(CommentatorFileCallback(this))


        imageCropper = ImageCropper(this)
        imageCropper!!.setListener(ImageCropCallback(this))
    }

    private fun checkCameraPermission() {
        // When permission is missing, the app shows a rationale dialog instead of requesting
        // permission at once. The dialog's listener receives this activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

 // this means permission to use camera is not granted..request permission
            showCameraPermissionRationale()
        } else {
            launchImagePicker()
        }
    }

    private fun showCameraPermissionRationale() {
        AppUtils.showDialogWithIcon(this, R.drawable.camera_graphic, getString(R.string.permission_title),
                getString(R.string.camera_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                CommentatorCameraPermissionClickListener(this))
    }

    fun selectPhoto() {
        // Passes the activity as both the context and the LoadCallbacks receiver. The false flag
        // and the title are passed to AppUtils unchanged.
        AppUtils.showImageSourceDialog(this@AddCommentatorActivityKt, this@AddCommentatorActivityKt, false,
                getString(R.string.title_select_photo))
    }

    private fun setupCityField() {
        cities = NorviRex.getInstance().appManager.cities

        // Names keep the order of cities, so adapter position i matches cities[i]. Typing a name
        // alone leaves cityId unchanged.
        val cityName = arrayOfNulls<String>(cities.size)
        for (i in cities.indices) {
            cityName[i] = cities[i].cityName
        }
        val adapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, cityName)

        // Suggestions appear only after two characters are typed.
        atCity.threshold = 2
        atCity.setAdapter(adapter)
        atCity.onItemClickListener = CitySelectionListener(this, adapter)
    }

    /**
     * Checks fields in order and stops at the first failure. Each failure either sets an error on
     * the field and focuses it, or shows a toast. For example, "98765" with a minimum of 10 fails
     * the length check, 5 < 10, if isValidPhoneNumber accepted it. Matches and experience are not
     * checked.
     */
    fun validateForm(): Boolean {

        if (AppUtils.isEmptyString(photoPath)) {
            AppUtils.showToast(this@AddCommentatorActivityKt, getString(R.string.error_Please_add_profile_photo), 1, false)
            return false
        }

        if (TextUtils.isEmpty(edt_playerName.text.toString().trim { it <= ' ' })) {
            input_playerName.error = getString(R.string.error_please_enter_name)
            edt_playerName.requestFocus()
            return false
        }

        if (!AppUtils.isValidName(edt_playerName.text.toString().trim { it <= ' ' })) {
            input_playerName.error = getString(R.string.error_please_valid_name)
            edt_playerName.requestFocus()
            return false
        }

        if (!AppUtils.isValidPhoneNumber(etPhoneNumber.text.toString())) {
            ilPhoneNumber.error = resources.getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        }

        if (etPhoneNumber.text.toString().trim { it <= ' ' }.length > mobileMaxLength || etPhoneNumber.text.toString().trim { it <= ' ' }.length < mobileMinLength) {
            ilPhoneNumber.error = resources.getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        }

        if (TextUtils.isEmpty(atCity.text.toString().trim { it <= ' ' })) {
            ilCity.error = getString(R.string.error_Please_enter_city_town)
            atCity.requestFocus()
            return false
        }

        // Catches city text typed without choosing a suggestion, since only a selection or the
        // prefill sets cityId.
        if (cityId == 0) {
            AppUtils.showToast(this@AddCommentatorActivityKt, getString(R.string.error_Please_enter_valid_city_town), 1, false)
            return false
        }

        if (TextUtils.isEmpty(edtMonths.text.toString().trim { it <= ' ' })) {
            AppUtils.showToast(this@AddCommentatorActivityKt, getString(R.string.error_Please_enter_fee_match), 1, false)
            return false
        }

        if (TextUtils.isEmpty(edtDay.text.toString().trim { it <= ' ' })) {
            AppUtils.showToast(this@AddCommentatorActivityKt, getString(R.string.error_Please_enter_fee_day), 1, false)
            return false
        }


        return true
    }

    /**
     * Sends the raw, untrimmed field text with service id 0 and a final argument of 3, tagged
     * "create_scorer". CommentatorSaveCallback receives the progress dialog.
     */
    fun createCommentator() {
        val addUmpireRequest = AddUmpireRequest(
                edt_playerName.text.toString(), cityId,
                0,
                etPhoneNumber.text.toString(),
                edtMatches.text.toString(),
                edtMonths.text.toString(),
                edtDay.text.toString(),
                edtExp.text.toString(),3)

        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("create_scorer", NorviRex.apiClient.addUmpire(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, addUmpireRequest)
        ,CommentatorSaveCallback(this,dialog))
    }

    fun updateCommentator() {
        // Unlike create, this uses bookGround's serviceId, a final argument of 2 and the
        // "update_scorer" tag.
        val addUmpireRequest = AddUmpireRequest(edt_playerName.text.toString(),
                cityId,
                bookGround!!.serviceId,
                etPhoneNumber.text.toString(),
                edtMatches.text.toString(),
                edtMonths.text.toString(),
                edtDay.text.toString(),
                edtExp.text.toString(),2)

        val dialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("update_scorer", NorviRex.apiClient.updateUmpire(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, addUmpireRequest)
       ,UpdateCommentatorCallback(this,dialog))
    }

    fun showSuccessDialog() {

        // Uses an empty title and an empty second button label. ExitConfirmListener receives the
        // button action.
        AppUtils.showDialog(this@AddCommentatorActivityKt, "", getString(R.string.success_service_add_msg)
                , getString(R.string.btn_ok), "", ExitConfirmListener(this@AddCommentatorActivityKt), false)
    }

    fun uploadMedia(mediaType: Int) {

        // Needs photoPath to be non-null. validateForm checks this before any save.
        val photo = File(photoPath)
        val mediaPhoto = ProgressRequestBody.createMultipartBodyPart(photo, null)

        val dialog = AppUtils.showProgressDialog(this, true)

        // Sends a null token when logged out, and otherwise the user's accessToken rather than the
        // authToken used by create and update. Only mediaType and the photo part carry values.
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(this),
                if (NorviRex.getInstance().isLoggedOut
                ) null else NorviRex.getInstance().currentUser!!.accessToken,
                null, null, null,
                null, null, mediaType, null, null, null, null, null, mediaPhoto)
       ,CommentatorMediaUploadCallback(this,dialog))
    }

    /**
     * Lets CitySelectionListener, which is given this activity, store the id of the chosen city.
     */
    fun setCityId(cityId: Int) {
        this.cityId = cityId
    }
}
