/*
 * Runs a form screen for registering a new ground or editing an existing one, then sends the form
 * to the server. onCreate reads the ground id from the intent. A positive id switches to edit mode
 * and loads the stored detail through a callback; a zero id hides the photos section. The address
 * comes from a place picker whose result onActivityResult writes into the address, city and phone
 * fields. That path also sets cityId, placeId and selectedPlace, which validateForm, createGround
 * and updateGround read later. Each API call shows a progress dialog and passes the activity and a
 * holder for that dialog to a callback class.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.GroundRegistrationRequest
import com.norvirex.norvirex.model.Media
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.google.android.libraries.places.compat.ui.PlacePicker

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_ground_registration.*

import app.booking.ui.RegisterGroundCityItemClickListener
import app.booking.ui.FinishOnClickListener
import app.booking.ui.GroundAddressClickListener
import app.booking.ui.GroundAddressFocusListener
import app.booking.ui.RegisterGroundDetailCallback
import app.booking.ui.GroundRegisterCallback
import app.booking.ui.GroundServicesClickListener
import app.booking.ui.GroundToggleClickListener
import app.booking.ui.RegisterGroundCallback
import app.booking.ui.ScrollToViewRunnable
import app.scorecard.listeners.MediaAdapter

import java.io.IOException
import java.util.Locale

/**
 * Implements the connection-failure listener with an empty handler, so failures reported there are
 * ignored.
 */
class RegisterGroundActivityKt : BaseActivity(), GoogleApiClient.OnConnectionFailedListener {
    /**
     * Assigned in setupCityAutoComplete, which onCreate calls; reading it before that call throws.
     */
    lateinit var cities: ArrayList<City>
    var selectedPlace: Place? = null
    /**
     * Both request codes are matched in onActivityResult to tell a place-picker result from a
     * result of the screen that can end this one.
     */
    val placePickerRequestCode = 1
    val finishRequestCode = 9
    var placesGeoDataClient: GeoDataClient? = null
    val photos = ArrayList<Media>()
    lateinit var mediaAdapter: MediaAdapter
    /**
     * Zero means a new ground; a positive value means edit mode, and updateGround sends it to the
     * server.
     */
    var groundId: Int = 0
    /**
     * Read from the intent only in edit mode and passed unchanged to the detail request.
     */
    var isActive: Int = 0
    /**
     * Zero means no known city matched, and validateForm rejects the form in that case;
     * getCityNameFromLatLng sets it from the picked place.
     */
    var cityId: Int = 0
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Both lengths default to 10 and keep that value when no country matches the user's country
     * code.
     */
    var mobileMaxLength = 10
    var mobileMinLength = 10
    var gravity = Gravity.START
    /**
     * Starts empty and is replaced by the picked place's id (which may be null); it is sent only
     * when selectedPlace is null.
     */
    var placeId: String? = ""

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the keyboard before finishing; super is still called afterwards.
            android.R.id.home -> {
                AppUtils.hideSoftKeyboard(this)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ground_registration)
        Fabric.with(this, Crashlytics())

        // The !! throws if the theme gives this activity no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_register_ground)

        // Defaults to 0 when the extra is absent, which selects create mode.
        groundId = intent.getIntExtra("extra_ground_id", 0)

        if (groundId > 0) {
            isActive = intent.getIntExtra("extra_is_active", 0)
            btnSaveCancel.text = getString(R.string.save_for_later)
            loadGroundDetail()
        } else {
            layPhotos.visibility = View.GONE
        }

        // Falls back to the literal "+91" when there is no signed-in user.
        var countryCode = if (NorviRex.getInstance().currentUser != null) NorviRex.getInstance().currentUser!!.countryCode else "+91"

        val country = NorviRex.getInstance().appManager.getCountryByCode(countryCode)

        if (country != null) {
            mobileMaxLength = country.mobileMaxLength
            mobileMinLength = country.mobileMinLength
        }
        //set max length of mobile number
        val filterArray = arrayOfNulls<InputFilter>(1)
        // One array is shared by both number fields and replaces any filters they already had; it
        // caps input at mobileMaxLength characters.
        filterArray[0] = InputFilter.LengthFilter(mobileMaxLength)
        etAcademyNumber.filters = filterArray
        etAcademyNumber2.filters = filterArray
        //Click toggle listener. Find location of cricket ground using google place API.
        etAcademyAddress.onFocusChangeListener = GroundAddressFocusListener(this)
        etAcademyAddress.setOnClickListener(GroundAddressClickListener(this))

        placesGeoDataClient = Places.getGeoDataClient(this)
        setupCityAutoComplete()

        // With nested scrolling off, the photo list scrolls together with the outer scroll view.
        recycleAcademyPhoto.isNestedScrollingEnabled = false

        //click on event listener
        tvAddPhoto.setOnClickListener(GroundServicesClickListener(this))
        btnSave.setOnClickListener(GroundToggleClickListener(this))
        btnSaveCancel.setOnClickListener(FinishOnClickListener(this))
    }

    /**
     * Load ground detail.
     */
    fun loadGroundDetail() {
        // The dialog sits in a mutable holder, and the callback gets both the holder and the
        // activity.
        val dialog = Ref.ObjectRef<Dialog?>()
        dialog.element = AppUtils.showProgress(this, getString(R.string.creating_tournament), false)
        val deviceId = AppUtils.getDeviceId(this)
        // Lat/lng are sent as 0.0; isActive is the value read from the intent.
        ApiCallManager.enqueue("get_coach_detail",
            NorviRex.apiClient.getGroundDetail(deviceId, NorviRex.getInstance().authToken, groundId, 0.0, 0.0, isActive),
            RegisterGroundDetailCallback(this, dialog))
    }

    fun setupCityAutoComplete() {
        cities = NorviRex.getInstance().appManager.cities
        // The adapter lists city names in the same order as cities; with threshold 2, suggestions
        // appear once two characters are typed.
        val adapter = ArrayAdapter<String>(this, R.layout.raw_autocomplete_city_item, cities.map { city -> city.cityName }.toTypedArray())
        atCity.threshold = 2
        atCity.setAdapter(adapter)
        atCity.onItemClickListener = RegisterGroundCityItemClickListener(this, adapter)
    }

    /**
     * Validate form.
     *
     * @return true, if successful
     */
    fun validateForm(): Boolean {
        // Trimming with it <= ' ' removes spaces and control characters at both ends. Checks run
        // in form order and stop at the first failure, which sets an error and takes focus. Only
        // the name and address checks also scroll to their field.
        val name = etAcademyName.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            ilAcademyName.error = getString(R.string.error_please_enter_name)
            etAcademyName.requestFocus()
            scrollToView(etAcademyName)
            return false
        }

        if (!AppUtils.isValidName(name)) {
           ilAcademyName.error = getString(R.string.error_please_valid_name)
            etAcademyName.requestFocus()
            scrollToView(etAcademyName)
            return false
        }

        val address = etAcademyAddress.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(address)) {
            ilAcademyAddress.error = getString(R.string.error_please_enter_location)
            etAcademyAddress.requestFocus()

            scrollToView(etAcademyAddress)
            return false
        }

        //city
        val city = atCity.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(city)) {
            ilCity.error = getString(R.string.error_Please_enter_city_town)
            atCity.requestFocus()
            return false
        }

        // Text can be typed into the city box without matching a known city, so a non-empty box
        // still fails while cityId is 0.
        if (cityId == 0) {
            AppUtils.showToast(this, getString(R.string.error_Please_enter_valid_city_town), 1, false)
            return false
        }

        val number = etContactName.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(number)) {
            ilContactName.error = getString(R.string.error_please_enter_contact_person)
            etContactName.requestFocus()
            return false
        }

        //phone number
        val phone = etAcademyNumber.text.toString()
        // AppUtils checks the format first, then the trimmed length must lie within the min and
        // max bounds inclusive; with both at 10, a 9-digit entry fails.
        if (!AppUtils.isValidMobileNumber(phone)) {
            ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
            etAcademyNumber.requestFocus()
            return false
        } else {
            var mobileNumber = phone.trim { it <= ' ' }
            if (mobileNumber.length > mobileMaxLength || mobileNumber.length < mobileMinLength) {
                ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
                etAcademyNumber.requestFocus()
                return false
            }
        }

        // Spinner position 0 (the select row) or none (-1) counts as no ground type chosen.
        if (spinGroundType.selectedItemPosition <= 0) {
            AppUtils.showToast(this, getString(R.string.error_Please_select_ground_type), 1, false)
            return false
        }

        return true
    }

    fun setAddress(address: String) {
        etAcademyAddress.setText(address)
    }

    /**
     * Format mobile number.
     *
     * @param phone the phone
     * @return the string
     */
    fun formatMobileNumber(phone: String): String {
        var phone1 = phone
        // Removes spaces, dashes and brackets before the country-code step; for example "(022)
        // 555-1234" becomes "0225551234".
        phone1 = phone1.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
        phone1 = AppUtils.getMobileNumberByRemovingCountryCode(phone1)
        return phone1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK fills fields; any other result for the place picker falls through to the
        // dialog branch below.
        if (resultCode == RESULT_OK) {
            if (requestCode == placePickerRequestCode && data != null) {
                selectedPlace = PlacePicker.getPlace(this, data)
                Logger.d(selectedPlace?.address)

                etAcademyAddress.setText(selectedPlace?.address)
                // getCityNameFromLatLng also sets cityId, so this line decides whether
                // validateForm later accepts the city.
                atCity.setText(getCityNameFromLatLng(selectedPlace?.latLng))
                val phone = selectedPlace?.phoneNumber.toString()
                etAcademyNumber.setText(formatMobileNumber(phone))
                placeId = selectedPlace?.id
            } else if (requestCode == finishRequestCode) {
                // The other screen can ask this one to finish through a boolean extra; any other
                // OK result reloads the ground detail.
                if (data != null && data.hasExtra("isFinishActivity") && data.getBooleanExtra("isFinishActivity", false)) {
                    finish()
                } else {
                    loadGroundDetail()
                }
            }
        } else if (requestCode == placePickerRequestCode) {
            // A cancelled or failed place pick opens a dialog that the user cannot dismiss by
            // tapping outside it.
            val fm = supportFragmentManager
            val alertDialog = AddressDialogFragment.newInstance("")
            alertDialog.isCancelable = false
            alertDialog.show(fm, "fragment_alert")
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Field values are sent as typed, without trimming; latitude, longitude and id come from
     * selectedPlace when a place was picked.
     */
    fun createGround(isDraft: Boolean) {
        var groundRequest: GroundRegistrationRequest

        if (selectedPlace != null) {
            groundRequest = GroundRegistrationRequest(etAcademyName.text.toString(), etAcademyAddress.text.toString(),
                    selectedPlace!!.latLng.latitude.toString(), selectedPlace!!.latLng.longitude.toString(),
                    cityId, etContactName.text.toString(), etAcademyNumber.text.toString(), edtFeeDay.text.toString(),
                    edtFeeNight.text.toString(), etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(), spinGroundType.selectedItem.toString(), selectedPlace!!.id)
        } else {
            // Without a picked place, coordinates go as empty strings and the stored placeId is
            // sent instead.
            groundRequest = GroundRegistrationRequest(etAcademyName.text.toString(), etAcademyAddress.text.toString(),
                    "", "", cityId, etContactName.text.toString(), etAcademyNumber.text.toString(), edtFeeDay.text.toString(),
                    edtFeeNight.text.toString(), etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(), spinGroundType.selectedItem.toString(), placeId)
        }

        val dialog = Ref.ObjectRef<Dialog?>()

        dialog.element = AppUtils.showProgress(this, getString(R.string.creating_ground), false)

        // GroundRegisterCallback receives this activity and the holder of the dialog shown just
        // above.
        ApiCallManager.enqueue("create_ground_registration",
                NorviRex.apiClient.groundRegistration(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, groundRequest),
                GroundRegisterCallback(this, dialog))


    }

    /**
     * Builds the same request as createGround with groundId appended, then posts it to the update
     * endpoint with RegisterGroundCallback.
     */
    fun updateGround(isDraft: Boolean) {
        var groundRequest: GroundRegistrationRequest

        if (selectedPlace != null) {
            groundRequest = GroundRegistrationRequest(etAcademyName.text.toString(), etAcademyAddress.text.toString(),
                    selectedPlace!!.latLng.latitude.toString(), selectedPlace!!.latLng.longitude.toString(),
                    cityId, etContactName.text.toString(), etAcademyNumber.text.toString(), edtFeeDay.text.toString(),
                    edtFeeNight.text.toString(), etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(), spinGroundType.selectedItem.toString(), selectedPlace!!.id, groundId)
        } else {
            groundRequest = GroundRegistrationRequest(etAcademyName.text.toString(), etAcademyAddress.text.toString(),
                    "", "", cityId, etContactName.text.toString(), etAcademyNumber.text.toString(), edtFeeDay.text.toString(),
                    edtFeeNight.text.toString(), etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(), spinGroundType.selectedItem.toString(), placeId, groundId)
        }

        val dialog = Ref.ObjectRef<Dialog?>()

        dialog.element = AppUtils.showProgress(this, getString(R.string.updating_ground), false)

        ApiCallManager.enqueue("create_tournament_registration",
                NorviRex.apiClient.updateGroundDetail(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, groundRequest),
                RegisterGroundCallback(this, dialog))
    }

    fun scrollToView(view: View) {
        // Posting queues the scroll behind the pending focus and error-text updates, so it runs
        // after they are applied.
        tournamentScrollView.post(ScrollToViewRunnable(this, view))
    }

    /**
     * Finds the city for a location and sets the matching city id.
     *
     * @param latLng lat long.
     * @return city name.
     */
    fun getCityNameFromLatLng(latLng: LatLng?): String {
        // Returns "" when latLng is null, the geocoder throws IOException, no address comes back
        // or the address has no locality.
        var cityName = ""
        if (latLng != null) {
            val gcd = Geocoder(this, Locale.getDefault())
            val addresses: List<Address>? = try {
                // Asks for at most one address; this call is synchronous.
                gcd.getFromLocation(latLng.latitude, latLng.longitude, 1)
            } catch (e: IOException) {
                null
            }

            if (addresses != null && addresses.isNotEmpty() && addresses[0] != null) {
                cityName = addresses[0].locality ?: ""
                // cityId changes only for a non-empty name, so a failed lookup leaves the previous
                // cityId in place.
                if (!AppUtils.isEmptyString(cityName)) {
                    cityId = NorviRex.getInstance().appManager.getCityIdByName(cityName)
                }

            }
        }
        return cityName
    }

}
