/*
 * Runs a form screen for entering an umpire's photo, name, phone, city, fees and experience, and
 * sends them to the server as a new or updated umpire. onCreate sizes the phone field from the
 * current user's country, prefills fields for a logged-in user, builds the city autocomplete and
 * attaches listener objects that each get this activity. Photo capture goes through ImagePicker
 * and ImageCropper. This activity forwards activity results, permission results and saved state to
 * them. The helpers are created in initHelpers during onCreate, and every forwarding method uses
 * them with !!.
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
import com.norvirex.norvirex.model.User
import com.norvirex.android.util.AppUtils
import app.ui.handlers.LoadCallbacks
import app.booking.ui.AddUmpireCallback
import app.booking.ui.UpdateUmpireCallback
import app.booking.ui.AddUmpireCityClickListener
import app.booking.ui.UmpireMediaUploadCallback
import app.booking.ui.AddUmpireFinishListener
import app.booking.ui.CameraPermissionClickListener
import app.booking.ui.DialogResultListener
import app.booking.ui.ImageSelectListener
import app.booking.ui.UmpireClickListener
import app.booking.ui.UmpireDoneClickListener
import app.booking.ui.UmpireImageCropCallback
import app.booking.ui.UmpireSubmitClickListener
import app.media.ImageCropper
import app.media.ImagePicker
import java.io.File
import kotlinx.android.synthetic.main.activity_add_umpire.*

class AddUmpireActivityKt : BaseActivity(), LoadCallbacks {

    var imagePicker: ImagePicker? = null
    var mediaPicker: ImageCropper? = null
    var photoFile: File? = null
    // Path of the chosen photo. validateInput rejects an empty value and uploadMedia reads the
    // file from it.
    var photoPath: String? = null
    // Zero means no city is chosen, and validateInput rejects it. It is set from the logged-in
    // user or through setCityId.
    private var cityId = 0
    // Must be set before updateUmpire runs, which reads its serviceId with !!.
    var groundModel: BookGroundModel? = null
    // Assigned in setupCityAutocomplete during onCreate, so reading it earlier throws because it
    // is lateinit.
    lateinit var cities: ArrayList<City>
        private set
    // Permission results with this code are handled here. Any other code goes to imagePicker.
    val CAMERA_PERMISSION_REQUEST_CODE = 23
    // Both limits default to 10 and are replaced by the country's limits when that country is
    // known. The maximum caps typing, and both limits are checked in validateInput.
    var mobileMaxLength = 10
    var mobileMinLength = 10

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_umpire)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_add_umpire)

        // The one-element array replaces all existing filters on the phone field with a single
        // length cap.
        val f = arrayOfNulls<InputFilter>(1)
        // Falls back to "+91" when there is no current user. If getCountry finds nothing, the
        // limits stay at 10 and 10.
        var countryCode = "+91"
        if (NorviRex.getInstance().currentUser != null) {
            countryCode = NorviRex.getInstance().currentUser!!.countryCode
        }
        val country = NorviRex.getInstance().appManager.getCountry(countryCode)
        if (country != null) {
            mobileMaxLength = country.mobileMaxLength
            mobileMinLength = country.mobileMinLength
        }
        f[0] = InputFilter.LengthFilter(mobileMaxLength)
        etPhoneNumber.filters = f
        // Must run before any result or state forwarding, which dereferences the helpers with !!.
        initHelpers()
        setupCityAutocomplete()
        // A logged-in user's cityId is copied here, so the cityId == 0 check passes without
        // picking a city from the list.
        if (NorviRex.getInstance().isLoggedOut.not()) {
            val user: User = NorviRex.getInstance().currentUser
            edt_playerName.setText(user.name)
            etPhoneNumber.setText(user.mobile)
            cityId = user.cityId
            atCity.setText(NorviRex.getInstance().appManager.getCityName(user.cityId))
        }
        tvAddPhoto.setOnClickListener(UmpireDoneClickListener(this))
        imgVPlayerProfilePicture.setOnClickListener(UmpireClickListener(this))

        btnDone.setOnClickListener(UmpireSubmitClickListener(this))

        btnSaveAndAdd.setOnClickListener(AddUmpireFinishListener(this))

    }

    // Each helper gets a listener object built around this activity.
    private fun initHelpers() {
        imagePicker = ImagePicker(this)
        imagePicker!!.setListener(ImageSelectListener(this))
        mediaPicker = ImageCropper(this)
        mediaPicker!!.setListener(UmpireImageCropCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped here. An OK result is passed to both helpers.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker!!.onActivityResult(requestCode, resultCode, data)
            mediaPicker!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openCamera() {
        // Caps the captured image at 1000 by 1000. onLoadStart applies the same cap for gallery
        // picks.
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Counts as granted only when exactly one result comes back and it is granted. An
            // empty array, as from an interrupted request, shows the toast.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show()
            }
        } else {
            imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onCreate has already created the helpers by the time the platform calls this, so the !!
        // holds.
        imagePicker!!.restoreState(savedInstanceState)
        mediaPicker!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePicker!!.saveState(outState)
        mediaPicker!!.saveState(outState)
    }

    // openPhotoSelector passes this activity to the selection dialog as its LoadCallbacks. Here
    // onLoadStart opens the gallery, onFinish goes to the camera path, and onSuccess and onFailure
    // do nothing.
    override fun onLoadStart() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.pickFromGallery(this)
    }

    override fun onSuccess() {}

    override fun onFailure() {}

    override fun onFinish() {
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        // Without the permission, this shows a dialog with CameraPermissionClickListener and does
        // not open the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale()
        } else {
            openCamera()
        }
    }

    private fun showCameraPermissionRationale() {

        AppUtils.showImageDialog(
            this, R.drawable.camera_graphic, getString(R.string.permission_title), getString(R.string.camera_permission_msg),
            getString(R.string.im_ok), getString(R.string.not_now), CameraPermissionClickListener(this))


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the keyboard and finishes, then still falls through to the superclass handler.
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()

            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupCityAutocomplete() {
        cities = NorviRex.getInstance().appManager.cities

        // Names are kept in the same order as cities, and the adapter is also handed to the click
        // listener.
        val tempCities = cities.map {
            it.cityName
        }.toTypedArray()
        val adapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, tempCities)


        // Suggestions appear only after two characters are typed.
        atCity.threshold = 2
        atCity.setAdapter(adapter)
        atCity.onItemClickListener = AddUmpireCityClickListener(this, adapter)

    }

    fun setCityId(id: Int) {
        cityId = id
    }

    // Builds a multipart part from the file at photoPath, shows a progress dialog and enqueues it
    // under "upload_media". The access token is sent only when the user is logged in. All other
    // optional fields are null, and type is passed through. The progress dialog goes to the
    // callback.
    fun uploadMedia(type: Int) {
        val photo: File
        photo = File(photoPath)
        val image = ProgressRequestBody.createMultipartBodyPart(photo, null)
        val progressDialog = AppUtils.showProgress(this@AddUmpireActivityKt, true)

        ApiCallManager.enqueue(
            "upload_media",
            NorviRex.apiClient.uploadMedia(
                AppUtils.getDeviceId(this),
                if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken,
                null,
                null,
                null,
                null,
                null,
                type,
                null,
                null,
                null,
                null,
                null,
                image
            ),
            UmpireMediaUploadCallback(this, progressDialog)
        )
    }


    // Checks fields in a fixed order and stops at the first failure. A failure sets an error or
    // shows a toast and usually focuses the field. Trimming with it <= ' ' strips leading and
    // trailing spaces and control characters. The result is true only when every check passes.
    fun validateInput(): Boolean {
        when {
            AppUtils.isEmptyString(photoPath) -> {

                AppUtils.showToast(this, getString(R.string.error_Please_add_profile_photo), Toast.LENGTH_LONG, false)
                return false
            }
            TextUtils.isEmpty(edt_playerName.text.toString().trim { it <= ' ' }) -> {


                input_playerName.error = getString(R.string.error_please_enter_name)
                edt_playerName.requestFocus()
                return false
            }

            AppUtils.isValidName(edt_playerName.text.toString().trim { it <= ' ' }).not() -> {


                input_playerName.error = getString(R.string.error_please_valid_name)
                edt_playerName.requestFocus()
                return false
            }
            AppUtils.isValidMobile(etPhoneNumber.text.toString()).not() -> {


                ilPhoneNumber.error = getString(R.string.error_please_enter_phone_number)
                etPhoneNumber.requestFocus()
                return false
            }

            // The number must lie within the country's allowed length range
            etPhoneNumber.text.toString().trim { it <= ' ' }.length > mobileMaxLength || etPhoneNumber.text.toString()
                .trim { it <= ' ' }.length < mobileMinLength -> {

                ilPhoneNumber.error = getString(R.string.error_please_enter_phone_number)
                etPhoneNumber.requestFocus()
                return false
            }


            TextUtils.isEmpty(atCity.text.toString().trim { it <= ' ' }) -> {


                ilCity.error = getString(R.string.error_Please_enter_city_town)
                atCity.requestFocus()
                return false
            }

            // Typed city text alone never changes cityId, so text that was not matched to a city
            // is caught here.
            cityId == 0 -> {


                AppUtils.showToast(this, getString(R.string.error_Please_enter_valid_city_town), Toast.LENGTH_LONG, false)
                return false
            }
            // Only the monthly and daily fee fields are required. edtMatches and edtExp may be
            // left empty.
            TextUtils.isEmpty(edtMonths.text.toString().trim { it <= ' ' }) -> {


                AppUtils.showToast(this, getString(R.string.error_Please_enter_fee_match), Toast.LENGTH_LONG, false)
                return false
            }
            TextUtils.isEmpty(edtDay.text.toString().trim { it <= ' ' }) -> {


                AppUtils.showToast(this, getString(R.string.error_Please_enter_fee_day), Toast.LENGTH_LONG, false)
                return false
            }
            else -> return true
        }
    }

    fun openPhotoSelector() {
        AppUtils.showPhotoSelectionDialog(this, this, false, getString(R.string.title_select_photo))
    }

    // Sends serviceId 0, while updateUmpire sends the groundModel's serviceId. Both send the same
    // fields otherwise and use authToken instead of the user's accessToken.
    fun createUmpire() {
        val name = edt_playerName.text.toString()
        val mobile = etPhoneNumber.text.toString()
        val perMatch = edtMatches.text.toString()
        val perMonth = edtMonths.text.toString()
        val perDay = edtDay.text.toString()
        val exp = edtExp.text.toString()

        val umpire = AddUmpireRequest(name, cityId, 0, mobile, perMatch, perMonth, perDay, exp, 1)

        val progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue(
            "create_umpire",
            NorviRex.apiClient.addUmpire(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken, umpire
            ), AddUmpireCallback(this, progressDialog)
        )
    }

    // groundModel must be non-null here, or the !! throws before any request is made.
    fun updateUmpire() {
        val name = edt_playerName.text.toString()
        val serviceId = groundModel!!.serviceId
        val mobile = etPhoneNumber.text.toString()
        val perMatch = edtMatches.text.toString()
        val perMonth = edtMonths.text.toString()
        val perDay = edtDay.text.toString()
        val exp = edtExp.text.toString()

        val umpire = AddUmpireRequest(name, cityId, serviceId, mobile, perMatch, perMonth, perDay, exp, 1)

        val progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue(
            "update_umpire",
            NorviRex.apiClient.updateUmpire(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken, umpire
            ), UpdateUmpireCallback(this, progressDialog)
        )
    }

    // Shows a success alert with an empty title and an empty second button label. The result goes
    // to DialogResultListener.
    fun showSuccessDialog() {
        AppUtils.showAlertDialog(
            this, "", getString(R.string.success_service_add_msg), getString(R.string.btn_ok), "",
            DialogResultListener(this), false
        )
    }
}
