/*
 * Lets the signed-in user edit their own profile and photo, and saves both to the server. The user
 * object from the NorviRex singleton fills the form fields. City, playing role, bowling type and
 * batting hand selectors are then built from appManager lists, matched against the user's stored
 * values. Clicks are handled by listener objects that receive this activity, so they can reach its
 * public methods and fields. A photo change takes a set order: requestImagePick checks
 * permissions, openImagePicker clears the stored image path and starts the picker, and onResume
 * later reads the new path from preferences and uploads it.
 */
package com.norvirex.norvirex.user

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import com.norvirex.android.util.AppUtils
import app.core.common.util.DatePickerDialog
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.ui.handlers.AnalyticsHelper
import app.fragment.BowlingStyleSelectListener
import app.fragment.CitySelectListener
import app.fragment.ClearDateListener
import app.fragment.EditProfileSaveListener
import app.fragment.PlayingRoleSelectListener
import app.fragment.ProfileUpdateClickListener
import app.fragment.ProfileValidateListener
import app.fragment.ScrollToViewRunnable
import app.fragment.ProfileUpdateCallback
import app.fragment.ProfilePicUploadCallback
import app.camera.PermissionHelper

import androidx.core.content.ContextCompat

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.api.request.UpdateProfileRequest
import com.norvirex.norvirex.model.BowlingType
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.PlayingRole
import com.norvirex.norvirex.model.User

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.raw_my_profile_info.*

import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * Implements DatePickerListener so a date chosen in the dialog opened by showDobPicker comes back
 * through onDateSelected.
 */
class EditUserProfileActivityKt : BaseActivity(), DatePickerDialog.DatePickerListener {
    /**
     * Set from the singleton in loadUserProfile; updateProfile does nothing if it is still null.
     */
    var user: User? = null
    private var bowlingType: String? = null
    private var playingRole: String? = null
    private var datePicker: DatePickerDialog? = null
    /**
     * Becomes true when the camera permission is already held at check time or is granted in the
     * permission result; once true it is never reset, and it alone decides whether the picker
     * opens after a permission result.
     */
    private var cameraGranted = false
    private var userId = 0
    /**
     * Starts as "LHB", is replaced by the user's stored hand, and is recomputed from the spinner
     * position when saving.
     */
    var battingHand: String? = "LHB"
    /**
     * Kept as a string and empty until setupBowlingSpinner finds a name match; it is sent in the
     * update request as it stands.
     */
    var bowlingTypeId = ""
    var playingRoleId = ""
    /**
     * Starts at 1, is replaced by the user's city, and is recomputed from the typed city name in
     * updateProfile.
     */
    var cityId = 1
    private var battingStyles: Array<String> = arrayOf()
    /**
     * Starts as an empty string rather than null, which decides which branch onResume takes on the
     * first resume.
     */
    var userImagePath: String? = ""

    /**
     * Tags the permission request so onRequestPermissionsResult can tell its own results from
     * others.
     */
    private val requestCode = 1


    private fun setClickListeners() {
        imgVPlayerProfilePicture.setOnClickListener(EditProfileSaveListener(this))
        btnUpdate.setOnClickListener(ProfileValidateListener(this))
    }

    /**
     * On API 23 and above, collects every permission not yet held, requests them together and
     * returns false, so the picker then opens from onRequestPermissionsResult instead. Below API
     * 23 it returns true straight away. Example: storage granted, camera denied gives a request
     * for CAMERA only and a false result.
     */
    private fun checkStoragePermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val read = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            val camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)

            val listPermisionsNeeded = ArrayList<String>()

            if (write != PackageManager.PERMISSION_GRANTED) {
                listPermisionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (read != PackageManager.PERMISSION_GRANTED) {
                listPermisionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (camera != PackageManager.PERMISSION_GRANTED) {
                listPermisionsNeeded.add(android.Manifest.permission.CAMERA)
            } else {
                cameraGranted = true
            }

            if (listPermisionsNeeded.isNotEmpty()) {
                requestPermissions(listPermisionsNeeded.toTypedArray(), requestCode)
                return false
            }
        }
        return true
    }

    private fun loadUserProfile() {
        user = NorviRex.getInstance().currentUser
        if (user != null) {
            rltProfilePhoto.visibility = View.VISIBLE
            userId = user!!.userId
            // The trim predicate drops leading and trailing characters up to and including space;
            // the cursor is then put at the end of the name.
            edtName.setText(user!!.name.trim { it <= ' ' })
            edtName.setSelection(edtName.text.toString().length)
            edtEmail.setText(user!!.email)
            edtMobile.setText(user!!.mobile)
            // The mobile number is shown but cannot be focused or edited.
            edtMobile.isFocusable = false
            edtMobile.isEnabled = false
            tvDOB.setText(user!!.dob)
            playingRole = user!!.playerRole
            bowlingType = user!!.bowlingType
            battingHand = user!!.battingHand
            cityId = user!!.cityId
            // Gender 0 checks male and 1 checks female; any other value leaves both radio buttons
            // unchecked.
            if (user!!.gender == 0)
                radioMale.isChecked = true
            else if (user!!.gender == 1)
                radioFemale.isChecked = true

            if (AppUtils.isEmptyString(user!!.profilePhoto))
                imgVPlayerProfilePicture.setImageResource(R.drawable.ic_placeholder_player)
            else
                AppUtils.loadImage(this@EditUserProfileActivityKt, user!!.profilePhoto, imgVPlayerProfilePicture, false, false, -1, false, null, "m", "user_profile/")
        }

        // These setups run after the fields above because they read cityId, playingRole and
        // bowlingType; with no user they fall back to cityId 1 and unmatched roles.
        setupCitySpinner()
        setupPlayingRoleSpinner()
        setupBowlingSpinner()
        tvDOB.isFocusable = false
        tvDOB.setOnClickListener(ProfileUpdateClickListener(this))
        ivClear.setOnClickListener(ClearDateListener(this))
        battingStyles = resources.getStringArray(R.array.arrayBattingStyle)
        val arrayAdapter = ArrayAdapter(this, R.layout.raw_spinner_item, com.norvirex.fcl.R.id.tvName, battingStyles)
        spinBatingStyle.adapter = arrayAdapter
        // Any value other than "LHB" (case ignored), null included, selects index 1; updateProfile
        // maps position 0 back to "LHB" and every other position to "RHB".
        if (battingHand != null && battingHand.equals("LHB", ignoreCase = true))
            spinBatingStyle.setSelection(0)
        else
            spinBatingStyle.setSelection(1)
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: network, non-empty
     * name, valid name, email format, then a resolvable city. Only the invalid-name case scrolls
     * to and focuses the field. An empty email passes. A location passes only when getCityIdByName
     * returns a non-zero id.
     */
    fun validateInputs(): Boolean {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this@EditUserProfileActivityKt, getString(R.string.alert_no_internet_found), 1, false)
            return false
        }
        if (AppUtils.isEmptyString(edtName.text.toString())) {
            AppUtils.showToast(this@EditUserProfileActivityKt, getString(R.string.error_please_enter_name), 1, false)
            return false
        }

        if (!AppUtils.isValidName(edtName.text.toString())) {
            scrollToView(edtName)
            edtName.requestFocus()
            AppUtils.showToast(this@EditUserProfileActivityKt, getString(R.string.error_please_valid_name), 1, false)
            return false
        }

        if (!AppUtils.isEmptyString(edtEmail.text.toString()) && !AppUtils.isValidEmail(edtEmail.text.toString())) {
            AppUtils.showToast(this@EditUserProfileActivityKt, getString(R.string.error_please_enter_valid_email), 1, false)
            return false
        }

        if (AppUtils.isEmptyString(edtLocation.text.toString()) || NorviRex.getInstance().appManager.getCityIdByName(edtLocation.text.toString()) == 0) {
            AppUtils.showToast(this@EditUserProfileActivityKt, getString(R.string.error_please_enter_valid_location), 1, false)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raw_my_profile_info)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0f)
        title = getString(R.string.edit_profile)
        // The form is filled before the click listeners are attached.
        loadUserProfile()
        setClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home hides the keyboard and finishes, but still lets the base class see the item.
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this@EditUserProfileActivityKt)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only results for this activity's request code are handled here; each granted permission is
     * logged. The picker opens if the camera is granted, whatever the storage results. An empty
     * result array skips the loop, but a camera grant recorded earlier still opens the picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    if (permissions[i] == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            Logger.e("msg", "storage granted")
                    } else if (permissions[i] == android.Manifest.permission.READ_EXTERNAL_STORAGE) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            Logger.e("msg", "READ granted")
                    } else if (permissions[i] == android.Manifest.permission.CAMERA) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "CAMERA granted")
                            cameraGranted = true
                        }
                    }
                }
            }
            if (cameraGranted)
                openImagePicker()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Shows and uploads the image stored by the picker when its path has changed.
    override fun onResume() {
        super.onResume()
        val filePath = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.getString(PrefKeys.KEY_IMAGE_PATH)
        // openImagePicker stores an empty path before starting the picker, so a resume with no new
        // pick returns here.
        if (filePath.equals("", ignoreCase = true))
            return
        Logger.e("filePath", "= $filePath")
        if (!AppUtils.isEmptyString(filePath)) {
            val imgFile = File(filePath)
            // An upload and preview happen when the previous path is null, or when it is non-empty
            // and differs (case ignored) from the stored one. Example: previous "/a.jpg", stored
            // "/b.jpg" uploads b.
            if (userImagePath == null) {
                Logger.e("userImagePath null", "= $filePath")
                userImagePath = filePath
                uploadProfileImage()
                AppUtils.loadImage(this, "", imgVPlayerProfilePicture, false, false, -1, true, imgFile, "", "")
            } else if (!AppUtils.isEmptyString(userImagePath) && !userImagePath!!.equals(filePath, ignoreCase = true)) {
                userImagePath = filePath
                uploadProfileImage()
                AppUtils.loadImage(this, "", imgVPlayerProfilePicture, false, false, -1, true, imgFile, "", "")
            }
            // Remembering the path means later resumes with the same stored path do not upload it
            // again.
            userImagePath = filePath
        }
    }


    override fun onStop() {
        // Pending requests under these tags are cancelled whenever the screen stops.
        ApiCallManager.cancelCall("get_team_profile")
        ApiCallManager.cancelCall("upload_media")
        super.onStop()
    }

    private fun openImagePicker() {
        // Clearing the key first lets onResume tell a fresh pick from an old one.
        PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.putString(PrefKeys.KEY_IMAGE_PATH, "")
        PermissionHelper.getInstance().start(this)
    }

    /**
     * Opens the picker at once only when checkStoragePermissions reports that nothing is missing.
     */
    fun requestImagePick() {
        if (checkStoragePermissions()) {
            openImagePicker()
        }
    }


    // Load all City for autocomplete.
    private fun setupCitySpinner() {
        val cityList = NorviRex.getInstance().appManager.getCities()
        val cityItems = arrayOfNulls<String>(cityList.size)

        // Fills the suggestion names and fills in the field for the city whose id matches cityId.
        // With no match the field stays empty, and validateInputs will reject it until a city is
        // chosen.
        for (i in cityList.indices) {
            cityItems[i] = (cityList[i] as City).cityName
            if ((cityList[i] as City).pkCityId == cityId) {
                edtLocation.setText((cityList[i] as City).cityName)
                cityId = (cityList[i] as City).pkCityId
                edtLocation.setSelection((cityList[i] as City).cityName.length)
            }
        }

        var arrayAdapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, cityItems)
        // Suggestions appear after two typed characters.
        edtLocation.threshold = 2
        edtLocation.setAdapter(arrayAdapter)
        edtLocation.onItemClickListener = CitySelectListener(this, cityList, arrayAdapter)
    }

    private fun setupBowlingSpinner() {
        val bowlingTypeList = NorviRex.getInstance().appManager.getBowlingTypes()

        val bowlingTypeItems = arrayOfNulls<String>(bowlingTypeList.size)
        // With no name match the last item is selected and bowlingTypeId stays empty. Example:
        // four types and no match selects index 3.
        var position = bowlingTypeList.size - 1

        for (i in bowlingTypeList.indices) {
            bowlingTypeItems[i] = (bowlingTypeList[i] as BowlingType).type
            if (bowlingType != null && bowlingType.equals((bowlingTypeList[i] as BowlingType).type, ignoreCase = true)) {
                bowlingTypeId = "" + (bowlingTypeList[i] as BowlingType).pkBowlingTypeId
                position = i
            }
        }

        val arrayAdapter = ArrayAdapter(this, R.layout.raw_spinner_item, com.norvirex.fcl.R.id.tvName, bowlingTypeItems)
        spinBowlingStyle.adapter = arrayAdapter
        spinBowlingStyle.setSelection(position)
        spinBowlingStyle.onItemSelectedListener = BowlingStyleSelectListener(this, bowlingTypeList)
    }

    /**
     * The picker is limited from time 0 up to now and opens on the date already shown, parsed as
     * yyyy-MM-dd, or on today if that text does not parse.
     */
    fun showDobPicker() {
        datePicker = DatePickerDialog()
        datePicker!!.show(
            this,
            "yyyy-MM-dd",
            0L,
            Date().time, AppUtils.parseDate(tvDOB.text.toString(), "yyyy-MM-dd")?.time ?: Date().time
        )
    }

    private fun setupPlayingRoleSpinner() {
        val playingRoleList = NorviRex.getInstance().appManager.getPlayingRoles()

        val playingRoleItems = arrayOfNulls<String>(playingRoleList.size)
        // Same fallback as the bowling list: no match selects the last role and leaves
        // playingRoleId empty.
        var position = playingRoleList.size - 1

        for (i in playingRoleList.indices) {
            playingRoleItems[i] = (playingRoleList[i] as PlayingRole).role

            if (playingRole != null && playingRole.equals((playingRoleList[i] as PlayingRole).role, ignoreCase = true)) {
                playingRoleId = "" + (playingRoleList[i] as PlayingRole).pkPlayingRoleId
                position = i
            }
        }
        val arrayAdapter = ArrayAdapter(this, R.layout.raw_spinner_item, com.norvirex.fcl.R.id.tvName, playingRoleItems)
        spinPlayingRole.adapter = arrayAdapter
        spinPlayingRole.setSelection(position)
        spinPlayingRole.onItemSelectedListener = PlayingRoleSelectListener(this, playingRoleList)
    }

    /**
     * Records the typed city as an analytics property before anything else. Batting hand is read
     * from the spinner even when there is no user. The request is then enqueued under
     * "update_user", and ProfileUpdateCallback receives the progress dialog.
     */
    fun updateProfile() {
        val firebaseAnalytics = AnalyticsHelper.getInstance(this)
        firebaseAnalytics.setUserProperty("City", edtLocation.text.toString())
        if (spinBatingStyle.selectedItemPosition == 0)
            battingHand = "LHB"
        else
            battingHand = "RHB"
        if (user == null)
            return
        // Returns 0 for a name it does not know, which validateInputs also treats as no match.
        cityId = NorviRex.getInstance().appManager.getCityIdByName(edtLocation.text.toString())
        // Stays -1 when neither gender button is checked.
        var gender = -1
        if (radioMale.isChecked)
            gender = 0
        else if (radioFemale.isChecked)
            gender = 1
        val request = UpdateProfileRequest(
            user!!.userId,
            if (!TextUtils.isEmpty(edtName.text.toString())) edtName.text.toString()
                .trim { it <= ' ' } else edtName.text.toString(),
            cityId.toString() + "",
            edtEmail.text.toString(), playingRoleId, battingHand, bowlingTypeId, tvDOB.text.toString(), gender
        )
        val dialog = AppUtils.showProgress(this@EditUserProfileActivityKt, true)
        ApiCallManager.enqueue(
            "update_user",
            NorviRex.apiClient.updateUserProfile(
                AppUtils.getApiToken(this@EditUserProfileActivityKt),
                NorviRex.getInstance().authToken, request
            ),
            ProfileUpdateCallback(this@EditUserProfileActivityKt, dialog)
        )
    }

    /**
     * Builds a multipart part from the file at userImagePath and enqueues it under "upload_media",
     * the tag onStop cancels. The access token is sent only while the app is not logged out.
     * userId is the one read in loadUserProfile, 0 if there was no user. ProfilePicUploadCallback
     * gets the progress dialog.
     */
    fun uploadProfileImage() {
        val imageFile = File(userImagePath)
        val body = ProgressRequestBody.createMultipartBodyPart(imageFile, null)
        val dialog = AppUtils.showProgress(this@EditUserProfileActivityKt, true)
        ApiCallManager.enqueue(
            "upload_media",
            NorviRex.apiClient.uploadMedia(
                AppUtils.getApiToken(this@EditUserProfileActivityKt),
                if (!NorviRex.getInstance().isLoggedOut) NorviRex.getInstance().currentUser!!.accessToken else null,
                userId,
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
                body
            ),
            ProfilePicUploadCallback(this@EditUserProfileActivityKt, dialog)
        )
    }


    override fun onDateSelected(date: String) {
        // The text set here is what updateProfile sends and what showDobPicker opens on next time.
        tvDOB.setText(date)
    }

    fun onDateTimeSelected(dateTime: String) {

    }

    fun onTimeSelected(time: String) {
    }


    private fun scrollToView(view: View) {
        // Posting queues the scroll on the scroll view's message queue, so it runs after the
        // current work on the main thread.
        nestedScrollView.post(ScrollToViewRunnable(this, view))

    }

}
