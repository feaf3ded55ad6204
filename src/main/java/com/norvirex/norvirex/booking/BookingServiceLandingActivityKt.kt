/*
 * Screen that offers booking services as two two-column grids under a city picker. onCreate checks
 * the network: when offline it shows the no-internet layout, otherwise it wires both grids, fills
 * the city autocomplete and starts the booking-service request, whose reply goes to
 * EcoSystemDetailCallback. Location updates start in both cases. Each location fix is saved to
 * preferences and reverse-geocoded to set the city field and selectedCityId. The lists
 * ecoSystemList and myEcoSystemList are bound to the grids only when setupTopAdapter and
 * setupBottomAdapter are called.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.EcoSystemModel
import com.google.android.gms.location.LocationRequest
import app.base.LocationBaseActivity
import app.core.common.base.LocationRequestBuilder
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.booking.ui.BookingLandingClickListener
import app.booking.ui.BookingLandingCityItemClickListener
import app.booking.ui.EcoSystemAcademyClickAdapter
import app.booking.ui.EcoSystemAdapter
import app.booking.ui.EcoSystemDetailCallback
import app.booking.ui.EcoSystemItemClickAdapter
import app.logging.Logger
import kotlinx.android.synthetic.main.activity_booking_service_landing.*
import kotlin.jvm.internal.Ref
import java.util.Locale

class BookingServiceLandingActivityKt : LocationBaseActivity() {
    private lateinit var ecoSystemAdapter: EcoSystemAdapter
    private lateinit var ecoSystemMyAdapter: EcoSystemAdapter
    lateinit var cities: ArrayList<City>
    /**
     * Starts at 0, is replaced by the saved city id in loadCityList, and is overwritten by the
     * locality lookup in onLocationChanged.
     */
    var selectedCityId = 0
    /**
     * Both coordinates stay 0.0 until the first location fix arrives.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    /**
     * Backs the top grid, and myEcoSystemList backs the bottom grid, once setupTopAdapter and
     * setupBottomAdapter pass them to their adapters.
     */
    var ecoSystemList = arrayListOf<EcoSystemModel>()
    var myEcoSystemList = arrayListOf<EcoSystemModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_service_landing)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_book_service)
        layoutNoInternet.visibility = View.GONE
        // On the offline branch no grid, city list or request is set up, so the lateinit cities is
        // never assigned.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(
                com.norvirex.fcl.R.id.layoutNoInternet,
                com.norvirex.fcl.R.id.nestedScrollView,
                BookingLandingClickListener(this)
            )

        } else {
            setupRecyclerViews()
        }
        // Runs whether or not the network is available.
        requestLocationUpdates()

    }

    fun setupRecyclerViews() {
        // Both grids sit inside a scroll container, so their own nested scrolling is turned off.
        recycleTop.isNestedScrollingEnabled = false
        recycleBottom.isNestedScrollingEnabled = false

        val ecoTopLayoutManager = GridLayoutManager(
            this, 2
        )
        recycleTop.layoutManager = ecoTopLayoutManager

        val bottomEcoLayoutManager = GridLayoutManager(
            this, 2
        )
        recycleBottom.layoutManager = bottomEcoLayoutManager
        // Each grid gets its own touch handler: the top grid uses the item handler and the bottom
        // grid uses the academy handler.
        recycleTop.addOnItemTouchListener(EcoSystemItemClickAdapter(this))
        recycleBottom.addOnItemTouchListener(EcoSystemAcademyClickAdapter(this))
        // The city field is filled before the service request is started.
        loadCityList()
        fetchBookingServices()
    }

    private fun loadCityList() {
        // Reads the key that onLocationChanged writes, so the last located city is restored on the
        // next launch.
        selectedCityId = PrefsHelper.getPrefsHelper(this, PrefKeys.APP_PREFS).getInt("key_eco_system_city_id")
        cities = NorviRex.getInstance().appManager.cities

        atCity.setText(NorviRex.getInstance().appManager.getCityNameById(selectedCityId))

        // Index i of this array holds cities[i].cityName, so the suggestions follow the order of
        // the app manager's list.
        val range = cities.map { it.cityName }.toTypedArray()
        val cityItemAdapter =
            ArrayAdapter(
                this,
                R.layout.raw_autocomplete_city_item,
                range
            )

        // Suggestions appear only after two characters are typed.
        atCity.threshold = 2
        atCity.setAdapter(cityItemAdapter)
        atCity.onItemClickListener =
            BookingLandingCityItemClickListener(
                this,
                cityItemAdapter
            )

    }

    private fun fetchBookingServices() {
        // The dialog is wrapped in a holder, and the callback receives that holder instead of the
        // dialog itself.
        val progressHUD = Ref.ObjectRef<Dialog?>()
        progressHUD.element =
            AppUtils.showProgress(this@BookingServiceLandingActivityKt, getString(R.string.please_wait), false)
        // The request carries the device id and the auth token and is queued under the tag
        // "get_eco_system_detail".
        val call = NorviRex.apiClient.getBookingServiceData(
            AppUtils.getDeviceId(this@BookingServiceLandingActivityKt),
            NorviRex.getInstance().authToken
        )
        ApiCallManager.enqueue(
            "get_eco_system_detail",
            call,
            EcoSystemDetailCallback(this@BookingServiceLandingActivityKt, progressHUD)
        )
    }

    private fun requestLocationUpdates() {
        // Asks for balanced-power fixes with both the interval and the fastest interval set to
        // 5000 ms, and the builder adds a 3000 ms retry interval.
        val locationRequest = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(5000)
        val locationRequestBuilder = LocationRequestBuilder()
        locationRequestBuilder.withLocationRequest(locationRequest)
        locationRequestBuilder.withRetryInterval(3000)
        initLocation(locationRequestBuilder.build())
    }

    override fun onLocationServicesDisabled() {

    }

    override fun onLocationChanged(location: Location) {
        try {
            Logger.debug("Found location " + location.latitude + " " + location.longitude)
            latitude = location.latitude
            longitude = location.longitude
            PrefsHelper.getPrefsHelper(this, PrefKeys.APP_PREFS)
                .savePref("key_eco_latitude", location.latitude)
            PrefsHelper.getPrefsHelper(this, PrefKeys.APP_PREFS)
                .savePref("key_eco_longitude", location.longitude)

            val geocoder = Geocoder(this, Locale.getDefault())
            // Asks for at most one address.
            val addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            ) // Here 1 represents the max number of results returned

            // Only an address with a non-empty first line changes the field. The field shows the
            // full address line, while selectedCityId comes from the address locality.
            if (addresses != null && addresses.size > 0 && !AppUtils.isEmptyString(addresses[0].getAddressLine(0))) {
                val fullAdd = addresses[0].getAddressLine(0)
                selectedCityId = NorviRex.getInstance().appManager.cityIdByName(addresses[0].locality)
                atCity.setText(fullAdd)
                println(fullAdd)
            }
            // Saved even when no address matched, in which case the earlier id is stored again.
            PrefsHelper.getPrefsHelper(this, PrefKeys.APP_PREFS)
                .savePref("key_eco_system_city_id", selectedCityId)
        } catch (e: Exception) {

        }
    }

    /**
     * A toast is shown when location permission is refused. onLocationNotFound shows a similar
     * toast, and the other location callbacks do nothing.
     */
    override fun onPermissionDenied() {
        AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
    }

    override fun onLocationNotFound() {
        AppUtils.showToast(this, getString(R.string.error_location_not_found), 1, false)
    }

    override fun onConnectionLost() {

    }

    override fun onConnectionRestored() {

    }

    /**
     * The Up button finishes the activity, and the call still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.finishActivity(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The top adapter is built with false as its flag and the bottom adapter with true. Both use
     * the same card layout.
     */
    fun setupTopAdapter() {
        ecoSystemAdapter =
            EcoSystemAdapter(
                R.layout.raw_eco_system_card,
                ecoSystemList, false
            )
        recycleTop.adapter = ecoSystemAdapter
    }

    fun setupBottomAdapter() {
        ecoSystemMyAdapter =
            EcoSystemAdapter(
                R.layout.raw_eco_system_card,
                myEcoSystemList, true
            )
        recycleBottom.adapter = ecoSystemMyAdapter
    }
    /**
     * When visibility is true, the empty view shows a fixed image and the message as its title,
     * and the detail text is hidden. When it is false, the whole view is hidden.
     */
    fun showEmptyView(visibility: Boolean, message: String) {
        if (!visibility) {
            viewEmpty.visibility = View.GONE
        } else {
            viewEmpty.visibility = View.VISIBLE
            ivImage.setImageResource(R.drawable.tournament_match_empty_card)
            tvTitle.text = message
            tvDetail.visibility = View.GONE
        }
    }
}
