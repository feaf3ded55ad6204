/*
 * Lets the user choose a city for a booking, either from the device's location or by typing into
 * an autocomplete field. onCreate fills the autocomplete, shows a progress dialog and starts
 * location updates. onLocationChanged saves the coordinates, reverse-geocodes them into a locality
 * and an address line, stores both in preferences and asks the user to confirm the city, while the
 * failure callbacks dismiss the dialog and clear the saved address and coordinates. cityId is
 * shared state: it is first set from preferences or the current user, then from geocoding or
 * validateAddress, and openBookingActivity writes it to preferences before opening BookingActivity
 * with the same "pos" extra this activity received.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.widget.ArrayAdapter
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.City
import com.google.android.gms.location.LocationRequest
import app.base.LocationBaseActivity
import app.core.common.base.LocationRequestBuilder
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.booking.ui.CityDialogClickListener
import app.booking.ui.CurrentLocationClickListener
import app.booking.ui.EcoSystemAddressSaveListener
import app.booking.ui.EcoSystemCityItemClickListener
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_eco_system_location.*
import java.util.Locale

class EcoSystemLocationActivityKt : LocationBaseActivity() {
    /**
     * Assigned in onCreate, so the location callbacks check isInitialized before dismissing it,
     * which avoids UninitializedPropertyAccessException if a callback runs before the assignment.
     */
    lateinit var dialog: Dialog
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var altitude: Double = 0.toDouble()
    lateinit var locationManager: LocationManager
    var pos = 0
    lateinit var cities: ArrayList<City>
    var cityId = 0
    /**
     * The permission, failure and not-found callbacks all end with resetSavedLocation, so no
     * address or coordinates stored by an earlier run stay in preferences.
     */
    override fun onPermissionDenied() {
        AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
        if (::dialog.isInitialized) dialog.dismiss()
        resetSavedLocation()
    }

    override fun onLocationDismissed() {
        if (::dialog.isInitialized) dialog.dismiss()
    }

    override fun onLocationFailed() {

        if (::dialog.isInitialized) dialog.dismiss()
        resetSavedLocation()
    }


    fun showConfirmCityDialog(cityName: String) {
        val cityDialogListener = CityDialogClickListener(this, cityName)
        AppUtils.showConfirmDialog(this, getString(R.string.location), getString(R.string.gps_confirm_city_name, cityName), getString(R.string.yes), getString(R.string.no), cityDialogListener, true)
    }

    override fun onLocationNotFound() {
        AppUtils.showMessage(this, getString(R.string.error_location_not_found), 1, false)
        if (::dialog.isInitialized) dialog.dismiss()
        resetSavedLocation()
    }

    /**
     * Writes an empty address and 0.0 for both coordinates; the stored city id is left as it was.
     */
    fun resetSavedLocation() {

        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_address", "")
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_latitude", 0.0)
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_longitude", 0.0)
    }

    override fun onLocationStopped() {

    }


    override fun onLocationChanged(location: Location) {

        try {
            if (::dialog.isInitialized) dialog.dismiss()
            Logger.d("Found location " + location.getLatitude() + " " + location.getLongitude())

            // Coordinates are saved before reverse geocoding, so they stay stored even if the
            // Geocoder step throws and the catch below clears only the address.
            latitude = location.getLatitude()
            longitude = location.getLongitude()
            altitude = location.getAltitude()
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_latitude", location.latitude)
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_longitude", location.longitude)

            var cityName = ""
            var fullAddress = ""


            val geocoder: Geocoder
            var addresses: List<Address>? = null
            geocoder = Geocoder(this, Locale.getDefault())

            addresses = geocoder.getFromLocation(latitude, longitude, 1) // at most one result

            // cityName becomes the first result's locality, or "" when the locality is null.
            if (addresses != null && addresses.size > 0) {
                cityName = addresses[0].getLocality() ?: ""
                println(cityName)
            }
            // cityId changes only when there is also a non-empty first address line; a result with
            // a locality but no address line still shows the confirm dialog, but stores "" as the
            // address and keeps the earlier cityId.
            if (addresses != null && addresses.size > 0 && !AppUtils.isNullOrEmpty(addresses[0].getAddressLine(0))) {

                fullAddress = addresses[0].getAddressLine(0)
                cityId = NorviRex.getInstance().getAppManager().getCityIdByName(addresses[0].getLocality())
                println(fullAddress)
            }

            // cityId is written even when geocoding did not change it, so the stored value is the
            // one from setupCityAutoComplete.
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_city_id", cityId)
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_address", fullAddress)
            // The confirm dialog appears only when a locality was found, so an empty result just
            // leaves the stored values without asking the user.
            if (cityName.length > 0)
                showConfirmCityDialog(cityName)

        } catch (e: Exception) {
            Logger.e(e, "Reverse geocoding failed")
            // Only the address is cleared here; cityId is written with whatever value it has at
            // this point.
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_city_id", cityId)
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_address", "")
            AppUtils.showMessage(this, getString(R.string.error_location_not_found), 1, false)
        }

    }

    /**
     * A logged-out user starts with the city id saved in preferences, and a logged-in user starts
     * with their profile's city; the field is prefilled only when that id is positive.
     */
    fun setupCityAutoComplete() {

        val mNorviRex = NorviRex.getInstance()

        if (mNorviRex.isLoggedOut)
            cityId = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getInt("pref_city_id")
        else {
            val user = mNorviRex.getCurrentUser()
            cityId = user.getCityId()
        }
        if (cityId > 0) {

            atCity!!.setText(mNorviRex.appManager.getCityNameById(cityId))
        }
        val tokens = NorviRex.getInstance().getAppManager().getCities()
        cities = tokens
        // Builds the suggestion strings in the same order as cities.
        val cityArr = arrayOfNulls<String>(cities.size)
        for (i in cities.indices) {
            cityArr[i] = cities[i].cityName
        }

        val adapter = ArrayAdapter(this,
                R.layout.raw_autocomplete_city_item, cityArr)

        // Suggestions appear only after at least two characters are typed.
        atCity!!.threshold = 2
        atCity!!.setAdapter(adapter)
        atCity!!.onItemClickListener=EcoSystemCityItemClickListener(this,adapter)
    }

    /**
     * The launching intent must carry extras, because the bundle is force-unwrapped before "pos"
     * is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eco_system_location)
        supportActionBar!!.hide()
        // Runs before location is requested, so the field already shows the starting city when the
        // confirm dialog replaces it.
        setupCityAutoComplete()
        val bundle = getIntent().extras
        pos = bundle!!.getInt("pos")
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        btnCurrentLocation.setOnClickListener(CurrentLocationClickListener(this))

        btnUseMyCity.setOnClickListener(EcoSystemAddressSaveListener(this))

        // The dialog is assigned before requestLocationUpdates, so any callback that follows can
        // dismiss it.
        dialog = AppUtils.showProgress(this, getString(R.string.get_current_location), true)
        requestLocationUpdates()

    }

    val pollLimit = 5



    // sets the location requirements and then starts retrieving of location updates
    fun requestLocationUpdates() {
        // Balanced power accuracy, with both the normal and the fastest interval set to 5000 ms.
        val request = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000)

        val builder = LocationRequestBuilder()
        builder.setRequest(request)
        // A 3000 ms timeout is handed to the builder together with the request.
        builder.setTimeout(3000L)
        startLocationUpdates(builder.build())
    }

    /**
     * A typed city name that matches a known city sets cityId, as picking it from the list does;
     * any other text leaves cityId as it was.
     */
    fun validateAddress() {
        // Matching ignores case and surrounding spaces, and the first match wins; for example, "
        // paris " matches a city named "Paris".
        val typed = atCity!!.text.toString().trim()
        for (city in cities) {
            if (typed.equals(city.cityName, true)) {
                cityId = city.pkCityId
                break
            }
        }
    }

    /**
     * cityId is saved again here, so a city set after geocoding (a list pick or validateAddress)
     * is the one BookingActivity reads.
     */
    fun openBookingActivity() {
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).put("key_eco_system_city_id", cityId)

        val intent = Intent(this, BookingActivity::class.java)
        intent.putExtra("pos", pos)
        startActivity(intent)
        AppUtils.setTransition(this, true)
        // finish removes this screen, so going back from BookingActivity does not return here.
        finish()
    }
}
