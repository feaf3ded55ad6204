/*
 * Collects a shop's registration details on one screen and sends them to the API, either as a new
 * shop or as changes to an existing one. The "extra_shop_id" intent extra picks the mode: zero
 * leads to createShop, and above zero to updateShop. A place-picker result fills in the address,
 * city, phone and place id. It also sets selectedPlace and selectedCityId, which both request
 * builders read later. The city id used by validateForm and by the requests comes from reverse
 * geocoding or from the city autocomplete wired up in loadCities. The country lookup in onCreate
 * sets the phone length limits that both the input filters and validateForm rely on.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import com.crashlytics.android.Crashlytics
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.model.ShopRegistrationRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.google.android.libraries.places.compat.ui.PlacePicker

import com.orhanobut.logger.Logger

import io.fabric.sdk.android.Fabric

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_shop_registration.*
import app.booking.ui.AddressFocusListener
import app.booking.ui.PlacePickerClickListener
import app.booking.ui.RegisterShopApiCallback
import app.booking.ui.RegisterShopCallback
import app.booking.ui.RegisterShopCityItemClickListener
import app.booking.ui.RegisterShopCloseListener
import app.booking.ui.ServicesImagesClickListener
import app.booking.ui.ShopActionClickListener

/**
 * The screen registers as a Google API connection-failure listener, but its handler at
 * onConnectionFailed does nothing.
 */
class RegisterShopActivityKt : BaseActivity(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the last place returned by the picker. When it is set, both request builders send its
     * coordinates and id; otherwise they send empty coordinate strings.
     */
    private var selectedPlace: Place? = null
    lateinit var placesClient: GeoDataClient
    lateinit var cities: ArrayList<City>
    /**
     * A value of 0 means no city has been matched, and validateForm rejects the form in that case.
     * resolveCityName overwrites it when the geocoded locality is not empty.
     */
    var selectedCityId = 0
    /**
     * Taken from the intent. Above zero it switches the screen to edit mode and is sent in the
     * update request.
     */
    var shopId = 0
    /**
     * Read from "extra_is_active" only in edit mode; otherwise it stays 0.
     */
    var isActive = 0
    /**
     * onActivityResult checks this code in both branches: an OK result fills the form, and any
     * other result opens the address dialog.
     */
    val placePickerRequestCode = 1
    var mediaList = ArrayList<Media>()

    //for phone number max length from country
    var mobileMaxLength = 10
    /**
     * These defaults apply when the country lookup returns null. With both at 10, a phone number
     * must be exactly 10 characters long after trimming.
     */
    var mobileMinLength = 10

    /**
     * An OK result carrying this request code closes this screen as well.
     */
    val finishRequestCode = 9
    var gravity = Gravity.START

    /**
     * Copied from the picked place. updateShop falls back to it when selectedPlace is null.
     */
    var placeId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_registration)
        Fabric.with(
            this,
            Crashlytics()
        )

        // The non-null assertion throws if the activity's theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_register_shop)


        // A missing extra defaults to 0, which means create mode.
        shopId = intent.getIntExtra("extra_shop_id", 0)

        // Edit mode relabels the secondary button to "save for later", while create mode hides the
        // photo section.
        if (shopId > 0) {
            isActive = intent.getIntExtra("extra_is_active", 0)
            btnSaveCancel.text = getString(R.string.save_for_later)
        } else {
            layPhotos.visibility = View.GONE
        }


        val FilterArray = arrayOfNulls<InputFilter>(1)

        // With no signed-in user, the lookup falls back to the "+91" country code.
        val countryCode = if (NorviRex.getInstance().currentUser != null)
            NorviRex.getInstance().currentUser.countryCode else "+91"

        val country = NorviRex.getInstance().getAppManager().getCountry(countryCode)
        if (country != null) {
            this.mobileMaxLength = country.mobileMaxLength
            this.mobileMinLength = country.mobileMinLength
        }

        // One LengthFilter instance is shared by all three number fields and caps typing at
        // mobileMaxLength characters. The minimum length is enforced only in validateForm.
        FilterArray[0] = InputFilter.LengthFilter(mobileMaxLength)
        etAcademyNumber.filters = FilterArray
        etAcademyNumber2.filters = FilterArray
        etShopLandLine.filters = FilterArray

        etAcademyAddress.onFocusChangeListener =
            AddressFocusListener(
                this
            )

        etAcademyAddress.setOnClickListener(PlacePickerClickListener(this))

        placesClient = Places.getGeoDataClient(this)
        loadCities()

        recycleAcademyPhoto.isNestedScrollingEnabled = false

        tvAddPhoto.setOnClickListener(ServicesImagesClickListener(this))

        btnSave.setOnClickListener(ShopActionClickListener(this))

        btnSaveCancel.setOnClickListener(RegisterShopCloseListener(this))
    }

    /**
     * Fills the city autocomplete from the app manager's list, copying names into an array in the
     * same order as cities. The adapter is passed to the item listener together with the activity.
     */
    fun loadCities() {

        cities = NorviRex.getInstance().getAppManager().getCities()
        //Creating the ArrayAdapter instance having the city list
        val cityName = arrayOfNulls<String>(cities.size)
        for (i in 0 until cities.size) {
            cityName[i] = cities[i].cityName
        }
        val cityAdapter = ArrayAdapter(
            this,
            R.layout.raw_autocomplete_city_item, cityName
        )
        // Suggestions appear only after two characters have been typed.
        atCity.threshold = 2
        atCity.setAdapter(cityAdapter)
        atCity.onItemClickListener = RegisterShopCityItemClickListener(
            this,
            cityAdapter
        )

    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, where it sets the
     * error, focuses the field and returns false. Only the name, address and city failures also
     * scroll to the field. An unmatched city (non-empty text but selectedCityId 0) shows a message
     * through AppUtils instead of a field error.
     */
    fun validateForm(): Boolean {
        var acadmeyName = etAcademyName.text.toString().trim()
        if (TextUtils.isEmpty(acadmeyName)) {
            ilAcademyName.error = getString(R.string.error_please_enter_name)
            etAcademyName.requestFocus()
            scrollToView(etAcademyName)
            return false
        } else if (!AppUtils.isValidName(acadmeyName)) {
            ilAcademyName.error = getString(R.string.error_please_valid_name)
            etAcademyName.requestFocus()
            scrollToView(etAcademyName)
            return false
        }

        // The same variable is reused to hold each field's trimmed text in turn.
        acadmeyName = etAcademyAddress.text.toString().trim()
        if (TextUtils.isEmpty(acadmeyName)) {
            ilAcademyAddress.error = getString(R.string.error_please_enter_location)
            etAcademyAddress.requestFocus()
            scrollToView(etAcademyAddress)
            return false
        }

        acadmeyName = atCity.text.toString().trim()
        if (TextUtils.isEmpty(acadmeyName)) {
            ilCity.error = getString(R.string.error_Please_enter_city_town)
            atCity.requestFocus()
            scrollToView(atCity)
            return false
        } else if (selectedCityId == 0) {
            AppUtils.showMessage(
                this,
                getString(R.string.error_Please_enter_valid_city_town),
                1,
                false
            )
            return false
        }

        acadmeyName = etContactName.text.toString().trim()
        if (TextUtils.isEmpty(acadmeyName)) {
            ilContactName.error = getString(R.string.error_please_enter_contact_person)
            etContactName.requestFocus()
            return false
        }

        // The AppUtils check runs on the untrimmed text, and the length bounds below run on the
        // trimmed text.
        if (!AppUtils.isValidMobileNumber(etAcademyNumber.text.toString())) {
            ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
            etAcademyNumber.requestFocus()
            return false
        }

        // Passes only when mobileMinLength ≤ length ≤ mobileMaxLength. For example, with min 8 and
        // max 12, a 9-character number returns true and a 5-character one falls through to the
        // error.
        acadmeyName = etAcademyNumber.text.toString().trim()
        if (acadmeyName.length <= mobileMaxLength) {
            acadmeyName = etAcademyNumber.text.toString().trim()
            if (acadmeyName.length >= mobileMinLength) {
                return true
            }
        }

        ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
        etAcademyNumber.requestFocus()

        return false
    }

    fun setAddress(address: String) {
        etAcademyAddress.setText(address)
    }

    // Strips formatting characters and the country code from a phone number
    fun formatPhoneNumber(number: String): String {
        // Spaces, hyphens and parentheses are removed first, so "+91 (98765) 43-210" reaches
        // AppUtils as "+919876543210".
        return AppUtils.getMobileNumberByRemovingCountryCode(
            number.replace(
                " ",
                ""
            ).replace("-", "").replace("(", "").replace(")", "")
        )
    }


    /**
     * An OK picker result fills the address, city and phone fields and stores the place id. An OK
     * result with finishRequestCode closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == placePickerRequestCode && data != null) {
                selectedPlace = PlacePicker.getPlace(this, data)

                Logger.d(selectedPlace?.address)
                etAcademyAddress.setText(selectedPlace?.address)
                // resolveCityName sets selectedCityId as a side effect, so this line also decides
                // whether the city passes validateForm.
                atCity.setText(resolveCityName(selectedPlace?.latLng))
                etAcademyNumber.setText(formatPhoneNumber(selectedPlace?.phoneNumber.toString()))
                placeId = selectedPlace?.id
            } else if (requestCode == finishRequestCode) {
                finish()
            }
        } else {
            // A cancelled or failed picker result opens a non-cancelable AddressDialogFragment
            // with an empty argument.
            if (requestCode == placePickerRequestCode) {
                val fm = supportFragmentManager
                val alertDialog = AddressDialogFragment.newInstance("")
                alertDialog.isCancelable = false
                alertDialog.show(fm, "fragment_alert")
            }
        }

    }

    /**
     * The up arrow hides the keyboard and closes the screen; the superclass result is still
     * returned for every item.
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


    /**
     * Builds the 13-argument request without a shop id, using selectedPlace's coordinates and id
     * or empty strings. It then shows a progress dialog and queues the API call under the
     * "create_shop_registration" tag, handing the dialog and the activity to RegisterShopCallback.
     */
    fun createShop(withService: Boolean) {

        val request = if (selectedPlace != null) {
            ShopRegistrationRequest(etAcademyName.text.toString(),
                etAcademyAddress.text.toString(),
                selectedPlace!!.latLng.latitude.toString(),
                selectedPlace!!.latLng.longitude.toString(),
                selectedCityId,
                NorviRex.getInstance().currentUser.countryCode,
                etAcademyNumber.text.toString(),
                etShopLandLine.text.toString(),
                etShopStd.text.toString(),
                etContactName.text.toString(),
                etAcademyNumber2.text.toString(),
                edtAboutAcademy.text.toString(),
                selectedPlace!!.id)

        } else {
            ShopRegistrationRequest(etAcademyName.text.toString(),
                    etAcademyAddress.text.toString(),
                    "",
                    "",
                    selectedCityId,
                    NorviRex.getInstance().currentUser.countryCode,
                    etAcademyNumber.text.toString(),
                    etShopLandLine.text.toString(),
                    etShopStd.text.toString(),
                    etContactName.text.toString(),
                    etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(),
                    "")
        }
        val progressDialog = AppUtils.showProgress(this, getString(R.string.creating_shop), false)
        ApiCallManager.enqueue(
            "create_shop_registration",
            NorviRex.apiClient.shopRegistration(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                request
            ),
            RegisterShopCallback(
                this, progressDialog
            )
        )

    }

    /**
     * Builds the same request with shopId appended. Without a picked place it sends empty
     * coordinates and the stored placeId. RegisterShopApiCallback receives the progress dialog.
     */
    fun updateShop(withService: Boolean) {
        val request = if (selectedPlace != null) {
            ShopRegistrationRequest(etAcademyName.text.toString(),
                    etAcademyAddress.text.toString(),
                    selectedPlace!!.latLng.latitude.toString(),
                    selectedPlace!!.latLng.longitude.toString(),
                    selectedCityId,
                    NorviRex.getInstance().currentUser.countryCode,
                    etAcademyNumber.text.toString(),
                    etShopLandLine.text.toString(),
                    etShopStd.text.toString(),
                    etContactName.text.toString(),
                    etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(),
                    selectedPlace!!.id,
                    shopId)

        } else {
            ShopRegistrationRequest(etAcademyName.text.toString(),
                    etAcademyAddress.text.toString(),
                    "",
                    "",
                    selectedCityId,
                    NorviRex.getInstance().currentUser.countryCode,
                    etAcademyNumber.text.toString(),
                    etShopLandLine.text.toString(),
                    etShopStd.text.toString(),
                    etContactName.text.toString(),
                    etAcademyNumber2.text.toString(),
                    edtAboutAcademy.text.toString(),
                    placeId, shopId)
        }

        val progressDialog = AppUtils.showProgress(this, getString(R.string.updating_shop), false)


        ApiCallManager.enqueue(
            "create_tournament_registration",
            NorviRex.apiClient.updateShopDetail(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                request
            ),
            RegisterShopApiCallback(
                this,
                progressDialog
            )
        )
    }


    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    /**
     * The runnable is posted to the scroll view, so it runs on a later pass of the main loop
     * rather than inside the validation call.
     */
    fun scrollToView(view: View) {
        tournamentScrollView.post(app.booking.ui.ScrollToBottomRunnable(this, view))
    }

    // Looks up the locality of the given position and remembers its city id
    private fun resolveCityName(lng: LatLng?): String {
        // Asks the geocoder for at most one address at the given position.
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses = try {
            geocoder.getFromLocation(
                lng!!.latitude, lng.longitude,
                1
            )
        } catch (e: IOException) {
            // An IOException from the geocoder becomes a null list, so the method returns "" and
            // leaves selectedCityId unchanged.
            null
        }
        var city = ""
        if (addresses != null && addresses.size > 0) {
            if (addresses[0] != null) {
                // A missing locality yields "", and the city id is then left as it was.
                city = addresses[0].locality ?: ""
                if (!AppUtils.isEmptyString(city)) {
                    selectedCityId = NorviRex.getInstance().getAppManager().getCityId(city)

                }
            }
        }
        return city
    }


}
