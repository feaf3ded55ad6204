/*
 * Form screen that sends a coach's name, phone number and description to the server, either as a
 * new coach for an academy or as an edit of an existing coach. onCreate reads the academy and city
 * ids and an optional coach from the launching intent. When a coach is present, the form is
 * prefilled and both buttons call the update request instead of the add request. The phone length
 * limits come from the current user's country and default to 10. Photo capture runs from the
 * selector dialog through this activity's LoadCallbacks, the camera permission check and the
 * ImagePicker and ImageCropper helpers, whose results and saved state are forwarded here.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddCoachToAcademyRequest
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.model.TeamPlayers
import app.media.ImageCropper
import app.media.ImagePicker
import app.ui.handlers.LoadCallbacks
import app.booking.ui.AddCoachApiCallback
import app.booking.ui.AddCoachCropListener
import app.booking.ui.AddCoachImagePickListener
import app.booking.ui.CameraPermissionListener
import app.booking.ui.UpdateCoachCallback
import app.booking.ui.UploadMediaCallback

import kotlinx.android.synthetic.main.activity_add_coach.*

import java.io.File

class AddCoachActivityKt : BaseActivity(), LoadCallbacks {
    private var imagePicker: ImagePicker? = null
    /**
     * Like imagePicker, this is created in initImageHelpers and then dereferenced with !! in the
     * result and state callbacks, so onCreate must reach initImageHelpers before those callbacks
     * run.
     */
    var imageHelper: ImageCropper? = null
    var photoFile: File? = null
    /**
     * uploadMedia builds its File from this path, so it must hold a path before uploadMedia is
     * called.
     */
    var imagePath: String? = null
    private var academyId: Int = 0
    private var cityId: Int = 0
    /**
     * A non-null value puts the screen in edit mode: the form is prefilled and saving goes through
     * updateCoach.
     */
    var coach: TeamPlayers? = null
    val players: ArrayList<TeamPlayers> = arrayListOf()
    /**
     * onRequestPermissionsResult handles results with this code itself and forwards any other code
     * to imagePicker.
     */
    val cameraPermissionRequestCode = 23
    /**
     * Both limits start at 10 and are replaced by the country's values when the country lookup
     * succeeds; the maximum also caps typing through the LengthFilter.
     */
    private var mobileMaxLength: Int = 10
    private var mobileMinLength: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_coach)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0.0f
        setTitle(getString(R.string.title_add_coach))
        // This one-slot filter array is filled in only after the country limits are known, so the
        // filter uses the final maximum.
        val FilterArray = arrayOfNulls<InputFilter>(1)
        // This fallback code is used when no user is signed in.
        var countryCode = "+91"
        if (NorviRex.getInstance().currentUser != null) {
            countryCode = NorviRex.getInstance().currentUser.countryCode
        }
        val country = NorviRex.getInstance().getAppManager().getCountryFromCode(countryCode)
        if (country != null) {
            mobileMaxLength = country.mobileMaxLength
            mobileMinLength = country.mobileMinLength
        }
        // Both ids are required extras: a missing key gives null, and the cast to Int then throws.
        academyId = intent.extras.get("extra_academy_id") as Int
        cityId = intent.extras.get("city_id") as Int

        if (intent.hasExtra("extra_coaches")) {
            coach = intent.getParcelableExtra<TeamPlayers>("extra_coaches")
            populateCoachDetails()
        }

        FilterArray[0] = InputFilter.LengthFilter(mobileMaxLength)
        etPhoneNumber.setFilters(FilterArray)

        initImageHelpers()

        tvAddPhoto.setOnClickListener {
            showPhotoSelector()
        }

        imgVPlayerProfilePicture.setOnClickListener {
            showPhotoSelector()
        }

        // Both buttons run the same validate-then-save path.
        btnDone.setOnClickListener {
            if (validateInput()) {
                if (coach != null) {
                    updateCoach()
                } else {
                    addCoach()
                }
            }
        }

        btnSaveAndAdd.setOnClickListener {
            if (validateInput()) {
                if (coach != null) {
                    updateCoach()
                } else {
                    addCoach()
                }
            }
        }
    }

    /**
     * Passes 0 in the argument where updateCoach passes the coach's playerId.
     */
    fun addCoach() {
        val name = edt_playerName.text.toString()
        val city = cityId
        val acadmeyId = academyId
        val phoneNumner = etPhoneNumber.text.toString()

        // The phone text is sent untrimmed, as typed.
        val coachToAcademyRequest = AddCoachToAcademyRequest(name, city, acadmeyId, 0, phoneNumner, edtAboutCoach.text.toString())
        val progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("create_tournament_registration", NorviRex.apiClient.addCoachToAcademy(AppUtils.getSessionKey(this), NorviRex.getInstance().authToken, coachToAcademyRequest),
            AddCoachApiCallback(this, progressDialog))
    }

    fun updateCoach() {
        val name = edt_playerName.text.toString()
        val city = cityId
        val acadmeyId = academyId
        val phoneNumner = etPhoneNumber.text.toString()

        // The coach!! dereference is only reached when coach is non-null, because both button
        // handlers check that first.
        val coachToAcademyRequest = AddCoachToAcademyRequest(name, city, acadmeyId, coach!!.playerId, phoneNumner, edtAboutCoach.text.toString())
        val progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("create_tournament_registration", NorviRex.apiClient.updateCoachDetail(AppUtils.getSessionKey(this), NorviRex.getInstance().authToken, coachToAcademyRequest),
            UpdateCoachCallback(this, progressDialog))
    }

    /**
     * The checks run in order and stop at the first failure, which sets an error on its input
     * layout and focuses the field. The name is trimmed of spaces and control characters at both
     * ends. With min and max both 10, a phone value "12345" that passes isValidMobileNumber still
     * fails the length check, since 5 < 10.
     */
    fun validateInput(): Boolean {
        if (TextUtils.isEmpty(edt_playerName.text.toString().trim { it <= ' ' })) {
            input_playerName.error = getString(R.string.error_please_enter_name)
            edt_playerName.requestFocus()
            return false
        } else if (!AppUtils.isValidName(edt_playerName.text.toString().trim { it <= ' ' })) {
            input_playerName.error = getString(R.string.error_please_valid_name)
            edt_playerName.requestFocus()
            return false
        } else if (!AppUtils.isValidMobileNumber(etPhoneNumber.text.toString())) {
            ilPhoneNumber.error = getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        } else if (!(etPhoneNumber.text.toString().trim { it <= ' ' }.length <= mobileMaxLength
                        && etPhoneNumber.text.toString().trim { it <= ' ' }.length >= mobileMinLength)) {
            ilPhoneNumber.error = getString(R.string.error_please_enter_phone_number)
            etPhoneNumber.requestFocus()
            return false
        }
        return true
    }

    /**
     * Needs coach to be set; it runs after setContentView, so the views exist.
     */
    private fun populateCoachDetails() {
        edt_playerName.setText(coach!!.name)
        etPhoneNumber.setText(coach!!.mobile)
        edtAboutCoach.setText(coach!!.playerSkills)
        AppUtils.loadImage(this, coach!!.profilePhoto,
                imgVPlayerProfilePicture, true, true, -1, false, null, "m", "services_media/")
    }

    /**
     * Only shows the explanatory alert; CameraPermissionListener receives the user's choice.
     */
    private fun showCameraPermissionRationale() {
        val listener = CameraPermissionListener(this)

        AppUtils.showAlertWithImage(this,
                R.drawable.camera_graphic,
                getString(R.string.permission_title),
                getString(R.string.camera_permission_msg),
                getString(R.string.im_ok),
                getString(R.string.not_now),
                listener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            // The camera starts only when exactly one result comes back and it is granted; a
            // denial or an empty result shows the toast.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraCapture()
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show()
            }
        } else {
            imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * This activity is passed to the photo selector dialog as its LoadCallbacks. This path opens
     * the camera without a permission check, while onFinish goes through checkCameraPermission.
     */
    override fun onLoadStart() {
        startCameraCapture()
    }

    override fun onFinish() {
        checkCameraPermission()
    }


    /**
     * If the permission is already granted, capture starts at once; otherwise the rationale dialog
     * is shown instead of starting the camera.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale()
        } else {
            // Permission has already been granted
            startCameraCapture()
        }
    }

    private fun startCameraCapture() {
        // Limits the picked image to 1000 by 1000 before the camera is launched.
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this as Activity)
    }

    override fun onSuccess() {
        // not in use
    }

    override fun onFailure() {
        // not in use
    }
    fun showPhotoSelector() {
        AppUtils.showPhotoSelectorDialog(this, this, false, getString(R.string.title_select_photo))
    }
    private fun initImageHelpers() {
        imagePicker = ImagePicker(this)
        imagePicker!!.setListener(AddCoachImagePickListener(this))

        imageHelper = ImageCropper(this)
        imageHelper!!.setListener(AddCoachCropListener(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are forwarded, and each one goes to both helpers, so cancelled
        // results never reach them.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker!!.onActivityResult(requestCode, resultCode, data)
            imageHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        //Need to reinitialize Image Picker with last state
        imagePicker!!.restoreState(savedInstanceState)
        imageHelper!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both helpers save their state here so that onRestoreInstanceState can hand it back to
        // them.
        imagePicker!!.saveState(outState)
        imageHelper!!.saveState(outState)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation hides the keyboard and closes the screen; the method still returns the
            // superclass result.
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The local photoFile hides the field of the same name and is built from imagePath. The access
     * token is sent as null when the user is logged out, and type is passed through unchanged.
     * UploadMediaCallback receives the progress dialog shown here.
     */
    fun uploadMedia(type: Int) {
        val photoFile = File(imagePath)
        val body = ProgressRequestBody.createMultipartBodyPart(photoFile, null)

        val progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getSessionKey(this),
                if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser.accessToken,
                null, null, null, null, null, type,
                null, null, null, null, null, body),
                UploadMediaCallback(this, progressDialog))
    }


}
