/*
 * Drives a form that registers a new academy or edits an existing one, then sends it to the
 * server. onCreate reads extra_academy_id: zero starts a new academy with one default fee row and
 * the coach and photo sections hidden, while a positive id enqueues a fetch of the saved record. A
 * place chosen in the picker comes back through onActivityResult and fills the address, city,
 * phone and place id, and the same Place object later supplies coordinates and rating to the
 * request. createAcademy and updateAcademy rebuild the facilities string and fee JSON from the
 * current widgets, show a progress dialog and enqueue the call with a callback that holds that
 * dialog. Button and list handlers are separate listener objects that each receive this activity.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.AcademyFeesModel
import com.norvirex.norvirex.model.AcademyRegistrationRequest
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.model.TeamPlayers
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.google.android.libraries.places.compat.ui.PlacePicker

import com.norvirex.android.util.AppUtils
import app.common.widget.GravitySnapHelper
import com.orhanobut.logger.Logger

import io.fabric.sdk.android.Fabric

import app.booking.ui.AcademyAddressClickListener
import app.booking.ui.AcademyAddressFocusListener
import app.booking.ui.AcademyCoachesOpener
import app.booking.ui.AcademyFeesAdapter
import app.booking.ui.AcademyImagesOpener
import app.booking.ui.AcademyItemChildClickListener
import app.booking.ui.AcademyMediaChildClickListener
import app.booking.ui.AcademyRegisterCallback
import app.booking.ui.AcademyStatusNegativeClick
import app.booking.ui.AcademyStatusPositiveClick
import app.booking.ui.CityItemClickListener
import app.booking.ui.AcademyDetailCallback
import app.booking.ui.PlayerCardAdapter
import app.booking.ui.RegisterAcademyCallback
import app.booking.ui.AcademyScrollToBottomRunnable
import app.scorecard.listeners.MediaAdapter

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_academy_registration.*

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Registered as a Google API connection-failure listener, but onConnectionFailed does nothing, so
 * failures there are silently ignored.
 */
class RegisterAcademyActivityKt : BaseActivity(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Last result from the place picker; null until one is picked, and whether it is null picks
     * which request branch createAcademy and updateAcademy use.
     */
    private var place: Place? = null
    private lateinit var geoDataClient: GeoDataClient
    lateinit var cities: ArrayList<City>
    /**
     * Zero means no recognised city; validateForm rejects a typed city while this is still zero,
     * and getCityFromLatLng sets it from a geocoded locality.
     */
    var cityId: Int = 0
    lateinit var mediaAdapter: MediaAdapter
    lateinit var coachHorozontalAdapter: PlayerCardAdapter
    lateinit var academyFeesAdapter: AcademyFeesAdapter
    /**
     * Zero for a new academy and positive when editing; sent with update requests and used to
     * fetch the saved detail.
     */
    var academyId: Int = 0
    /**
     * Read from the intent only when editing, and passed to getCoachingDetail.
     */
    var isActive = 0
    var isPublished = 0
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Matched in onActivityResult to recognise a result from the place picker.
     */
    val placePickerRequestCode = 1

    var mediaList = ArrayList<Media>()
    var coachList = ArrayList<TeamPlayers>()
    /**
     * Replaced by the adapter's fees at the start of validateForm, so buildAcademyFeesJson
     * serialises what the user edited in the list.
     */
    var academyFees = ArrayList<AcademyFeesModel>()
    /**
     * Both start at 10; onCreate stores the country's mobileMaxLength in minCityLength and
     * mobileMinLength in maxCityLength, so minCityLength acts as the upper bound and maxCityLength
     * as the lower bound on phone length.
     */
    var minCityLength = 10
    var maxCityLength = 10
    private var facilities = ""
    /**
     * A RESULT_OK carrying this request code closes the activity.
     */
    val finishRequestCode = 9
    var gravity = Gravity.START
    /**
     * Starts empty and is overwritten by the picked place's id; createAcademy sends it when place
     * is null.
     */
    var placeId: String? = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_academy_registration)
        Fabric.with(this, Crashlytics())
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = getString(R.string.title_register_academy)

        // The default of 0 marks a new academy, which the later branches of onCreate rely on.
        academyId = intent.getIntExtra("extra_academy_id", 0)
        if (academyId > 0) {
            isActive = intent.getIntExtra("extra_is_active", 0)
            isPublished = intent.getIntExtra("extra_is_published", 0)
            btnSaveCancel.text = getString(R.string.save_for_later)
            // The detail request is enqueued here, before the adapters further down are created.
            fetchCoachDetail()
        } else {
            layCoaches.visibility = View.GONE
            layPhotos.visibility = View.GONE
        }

        // Falls back to +91 when nobody is signed in; if getCountryByCode finds no country, both
        // length bounds stay at 10.
        var countryCode = "+91"
        if (NorviRex.getInstance().currentUser != null) {
            countryCode = NorviRex.getInstance().currentUser!!.countryCode
        }
        val country = NorviRex.getInstance().getAppManager().getCountryByCode(countryCode)
        if (country != null) {
            // Example: a country with max 10 and min 8 caps typing at 10 digits, and validateForm
            // then accepts 8 to 10.
            minCityLength = country.mobileMaxLength
            maxCityLength = country.mobileMinLength
        }
        // The length filter stops input beyond the upper bound, so an overlong number cannot be
        // typed.
        etAcademyNumber.filters = arrayOf<InputFilter?>(InputFilter.LengthFilter(minCityLength))

        etAcademyAddress.onFocusChangeListener = AcademyAddressFocusListener(this)
        etAcademyAddress.setOnClickListener(AcademyAddressClickListener(this))

        geoDataClient = Places.getGeoDataClient(this)

        setupCityAutocomplete()

        // Nested scrolling is turned off on all three lists so they scroll along with the outer
        // scroll view.
        recycleAcademyPhoto.isNestedScrollingEnabled = false
        recycleCoaches.isNestedScrollingEnabled = false
        recycleAcademyFees.isNestedScrollingEnabled = false
        mediaAdapter = MediaAdapter(R.layout.raw_media, mediaList)
        coachHorozontalAdapter = PlayerCardAdapter(
            this@RegisterAcademyActivityKt,
            R.layout.raw_horizontal_coach,
            coachList,
            true
        )

        // Only a new academy gets a starting fee row built from 500 and 1; an edited academy
        // starts with an empty list here.
        if (academyId == 0) {
            academyFees.add(AcademyFeesModel(500, 1))
        }

        academyFeesAdapter = AcademyFeesAdapter(this@RegisterAcademyActivityKt, academyFees)

        // Path prefix handed to the media adapter for photo uploads.
        mediaAdapter.uploadPath = "coaching_center/"

        val gridLayoutManager = GridLayoutManager(this@RegisterAcademyActivityKt, 2)
        recycleAcademyPhoto.layoutManager = gridLayoutManager

        val allPlayerLayoutManager =
            LinearLayoutManager(this@RegisterAcademyActivityKt, LinearLayoutManager.HORIZONTAL, false)
        recycleCoaches.layoutManager = allPlayerLayoutManager
        // The fling listener is cleared so the snap helper attached next is the only fling handler
        // on the coaches row.
        recycleCoaches.onFlingListener = null
        val start = GravitySnapHelper(gravity, false)
        start.attachToRecyclerView(recycleCoaches)

        val layoutManagerLearnExperts =
            LinearLayoutManager(this@RegisterAcademyActivityKt, LinearLayoutManager.VERTICAL, false)
        recycleAcademyFees.layoutManager = layoutManagerLearnExperts


        recycleAcademyPhoto.adapter = mediaAdapter
        recycleCoaches.adapter = coachHorozontalAdapter
        recycleAcademyFees.adapter = academyFeesAdapter

        recycleAcademyPhoto.addOnItemTouchListener(
            AcademyItemChildClickListener(
                this@RegisterAcademyActivityKt
            )
        )

        recycleCoaches.addOnItemTouchListener(
            AcademyMediaChildClickListener(
                this@RegisterAcademyActivityKt
            )
        )
        tvAddCoach.setOnClickListener(AcademyCoachesOpener(this@RegisterAcademyActivityKt))
        tvAddPhoto.setOnClickListener(AcademyImagesOpener(this@RegisterAcademyActivityKt))

        btnSave.setOnClickListener(AcademyStatusPositiveClick(this))
        btnSaveCancel.setOnClickListener(AcademyStatusNegativeClick(this))
    }

    /**
     * Builds the suggestion names in the same order as cities, so an index into cityArray matches
     * an index into cities.
     */
    internal fun setupCityAutocomplete() {
        cities = NorviRex.getInstance().getAppManager().getCities()
        val cityArray = Array(cities.size) { i ->
            cities[i].cityName
        }
        val adapterCity = ArrayAdapter(
            this@RegisterAcademyActivityKt,
            R.layout.raw_autocomplete_city_item,
            cityArray
        )
        // Suggestions appear only after two characters have been typed.
        atCity.threshold = 2
        atCity.setAdapter<ArrayAdapter<String>>(adapterCity)
        atCity.onItemClickListener = CityItemClickListener(
            this@RegisterAcademyActivityKt,
            adapterCity
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the keyboard before closing; the call still falls through to super and returns
            // its result.
            android.R.id.home -> {
                AppUtils.hideKeyboard(this@RegisterAcademyActivityKt)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * Lets other objects that hold this activity write a chosen address into the address field.
     */
    fun setAddressText(address: String) {
        etAcademyAddress.setText(address)
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking the matching layout
     * with an error and focusing the field; name, address and city failures also scroll to the
     * field.
     */
    internal fun validateForm(): Boolean {
        academyFees = academyFeesAdapter.fees
        if (TextUtils.isEmpty(etAcademyName.text.toString().trim())) {
            ilAcademyName.error = getString(R.string.error_please_enter_name)
            etAcademyName.requestFocus()
            scrollToView(etAcademyName)
            return false
        } else {

            if (!AppUtils.isValidName(etAcademyName.text.toString().trim())) {
                ilAcademyName.error = getString(R.string.error_please_valid_name)
                etAcademyName.requestFocus()
                scrollToView(etAcademyName)
                return false
            }
        }
        if (TextUtils.isEmpty(etAcademyAddress.text.toString().trim())) {
            ilAcademyAddress.error = getString(R.string.error_please_enter_location)
            etAcademyAddress.requestFocus()
            scrollToView(etAcademyAddress)
            return false
        }

        if (TextUtils.isEmpty(atCity.text.toString().trim())) {
            ilCity.error = getString(R.string.error_Please_enter_city_town)
            atCity.requestFocus()
            scrollToView(atCity)
            return false
        } else {
            // The city box has text but no city id was resolved, so a toast is shown instead of a
            // field error.
            if (cityId == 0) {
                AppUtils.showToast(
                    this@RegisterAcademyActivityKt,
                    getString(R.string.error_Please_enter_valid_city_town),
                    1,
                    false
                )
                return false
            }
        }

        if (TextUtils.isEmpty(etContactName.text.toString().trim())) {
            ilContactName.error = getString(R.string.error_please_enter_contact_person)
            etContactName.requestFocus()
            return false
        }

        // The format check uses the untrimmed text, while the length check below uses the trimmed
        // text.
        if (!AppUtils.isValidMobileNumber(etAcademyNumber.text.toString())) {
            ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
            etAcademyNumber.requestFocus()
            return false
        } else {
            val mobileNumber = etAcademyNumber.text.toString().trim()
            // Example: with bounds 10 and 8, a 9-digit number passes and 7 or 11 digits fail; with
            // both at 10, exactly 10 digits are required.
            if (mobileNumber.length <= minCityLength && mobileNumber.length >= maxCityLength) {
            } else {
                ilAcademyNumber.error = getString(R.string.error_please_enter_phone_number)
                etAcademyNumber.requestFocus()
                return false
            }
        }

        if (academyFees.size == 0) {
            AppUtils.showToast(
                this@RegisterAcademyActivityKt,
                getString(R.string.error_please_enter_academy_fee),
                1,
                false
            )
            return false
        } else {
            if (academyFees.size > 0) {
                // Only the first fee row is checked; a zero in its months or price fails, while
                // later rows are not inspected.
                if (academyFees[0].months == 0 || academyFees[0].price == 0) {
                    AppUtils.showToast(
                        this@RegisterAcademyActivityKt,
                        getString(R.string.error_please_enter_academy_fee),
                        1,
                        false
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Strips spaces, hyphens and parentheses before country-code removal, e.g. "+91 (98)
     * 765-43210" becomes "+919876543210" first.
     */
    internal fun formatMobileNumber(mobile: String): String {
        var number: String
        number = mobile.replace(" ", "")
        number = number.replace("-", "")
        number = number.replace("(", "")
        number = number.replace(")", "")
        return AppUtils.getMobileNumberByRemovingCountryCode(number)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            // A successful pick relabels the secondary button and copies address, city, phone and
            // id from the place into the form.
            if (requestCode == placePickerRequestCode && data != null) {
                btnSaveCancel.text = getString(R.string.save_for_later)
                place = PlacePicker.getPlace(this@RegisterAcademyActivityKt, data)
                Logger.d(place?.address)

                etAcademyAddress.setText(place?.address)
                // getCityFromLatLng also sets cityId as a side effect, which is what lets
                // validateForm accept the city later.
                atCity.setText(getCityFromLatLng(place?.latLng))
                val phoneNumberNew = place?.phoneNumber.toString()
                etAcademyNumber.setText(formatMobileNumber(phoneNumberNew))
                placeId = place?.id

                Logger.d("place id $placeId")
                // When the place has no address, the geocoder is asked for one at the place's
                // coordinates, using 0.0 for any that are missing.
                val address = place?.address as String?
                if (AppUtils.isEmptyString(address ?: "")) {
                    try {
                        val geocoder = Geocoder(this)
                        val addresses = geocoder.getFromLocation(place?.latLng?.latitude?:0.0, place?.latLng?.longitude?:0.0, 1)

                        if (addresses != null && addresses.isNotEmpty()) {
                            val addressLine = addresses[0].getAddressLine(0)
                            addresses[0].getAddressLine(1)
                            etAcademyAddress.setText(addressLine)
                        }
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }

                }
            } else {
                // Any other successful result with finishRequestCode closes this screen.
                if (requestCode == finishRequestCode) {
                    finish()
                }
            }
        } else {
            // A cancelled or failed pick opens a non-cancelable AddressDialogFragment created with
            // an empty string.
            if (requestCode == placePickerRequestCode) {
                AddressDialogFragment.newInstance("").apply {
                    isCancelable = false
                }.show(supportFragmentManager, "fragment_alert")
            }


        }
    }

    /**
     * Facilities and fees are rebuilt from the widgets on every call, so the request reflects the
     * form at the moment of saving.
     */
    internal fun createAcademy(isOpenCoaches: Boolean) {

        facilities = getFacilities()
        val academyFees = buildAcademyFeesJson()
        val request: AcademyRegistrationRequest
        // With a place, coordinates, its id and rating go out as strings; without one, coordinates
        // are empty, the stored placeId is sent and rating is "0".
        if (place != null) {
            request = AcademyRegistrationRequest(
                etAcademyName.text.toString(),
                etAcademyFees.text.toString(),
                academyFees,
                etAcademyAddress.text.toString(),
                etAcademyNumber.text.toString(),
                etContactName.text.toString(),
                edtAboutAcademy.text.toString(),
                facilities,
                place!!.latLng.latitude.toString(),
                place!!.latLng.longitude.toString(), place!!.id, place!!.rating.toString(), cityId
            )
        } else {
            request = AcademyRegistrationRequest(
                etAcademyName.text.toString(),
                etAcademyFees.text.toString(),
                academyFees,
                etAcademyAddress.text.toString(),
                etAcademyNumber.text.toString(),
                etContactName.text.toString(),
                edtAboutAcademy.text.toString(),
                facilities,
                "",
                "", placeId, "0", cityId
            )
        }

        // holds the progress dialog so the callback can dismiss it
        val dh = Ref.ObjectRef<Dialog>()
        // The dialog is shown before the call is enqueued and passed, wrapped, to
        // RegisterAcademyCallback along with isOpenCoaches.
        dh.element = AppUtils.showProgress(this, getString(R.string.creating_academy), false)
        ApiCallManager.enqueue(
            "create_tournament_registration",
            NorviRex.apiClient.academyRegistration(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                request
            ),
            RegisterAcademyCallback(this@RegisterAcademyActivityKt, dh, isOpenCoaches)
        )
    }

    /**
     * Same field mapping as createAcademy, but academyId is added and the response goes to
     * AcademyRegisterCallback.
     */
    internal fun updateAcademy(isOpenCoaches: Boolean) {

        facilities = getFacilities()
        val academyFees = buildAcademyFeesJson()
        val request: AcademyRegistrationRequest
        if (place != null) {
            request = AcademyRegistrationRequest(
                etAcademyName.text.toString(),
                etAcademyFees.text.toString(),
                academyFees,
                etAcademyAddress.text.toString(),
                etAcademyNumber.text.toString(),
                etContactName.text.toString(),
                edtAboutAcademy.text.toString(),
                facilities,
                place!!.latLng.latitude.toString(),
                place!!.latLng.longitude.toString(),
                place!!.id,
                place!!.rating.toString(),
                cityId, academyId
            )
        } else {
            // Without a place, the place id and rating are sent as empty strings rather than the
            // stored placeId.
            request = AcademyRegistrationRequest(
                etAcademyName.text.toString(),
                etAcademyFees.text.toString(),
                academyFees,
                etAcademyAddress.text.toString(),
                etAcademyNumber.text.toString(),
                etContactName.text.toString(),
                edtAboutAcademy.text.toString(),
                facilities,
                "",
                "",
                "",
                "",
                cityId,
                academyId
            )
        }

        // Same dialog pattern as createAcademy: the wrapped dialog travels to the callback.
        val dh = Ref.ObjectRef<Dialog>()
        dh.element = AppUtils.showProgress(this, getString(R.string.updating_academy), false)
        ApiCallManager.enqueue(
            "create_tournament_registration",
            NorviRex.apiClient.updateAcademyDetail(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                request
            ),
            AcademyRegisterCallback(this@RegisterAcademyActivityKt, dh, isOpenCoaches)
        )
    }

    /**
     * Fetches the saved academy with 0.0 for both coordinates and the isActive flag read in
     * onCreate, under a progress dialog passed to AcademyDetailCallback.
     */
    fun fetchCoachDetail() {
        val dh = Ref.ObjectRef<Dialog>()
        dh.element = AppUtils.showProgress(this, getString(R.string.creating_tournament), false)
        ApiCallManager.enqueue(
            "get_coach_detail",
            NorviRex.apiClient.getCoachingDetail(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                academyId,
                0.0,
                0.0, isActive
            ),
            AcademyDetailCallback(this@RegisterAcademyActivityKt, dh)
        )
    }

    /**
     * Joins the labels of the checked boxes in a fixed order, adding a comma only once the builder
     * already holds text, so the result never starts with a comma; nothing checked gives an empty
     * string.
     */
    fun getFacilities(): String {
        val sbFacilities = StringBuilder("")

        if (cbPhysicalTraining.isChecked) {
            sbFacilities.append(cbPhysicalTraining.text.toString())
        }
        if (cbTurfWicket.isChecked) {
            if (!AppUtils.isEmptyString(sbFacilities.toString()))
                sbFacilities.append(",")
            sbFacilities.append(cbTurfWicket.text.toString())
        }

        if (cbConcreteWicket.isChecked) {
            if (!AppUtils.isEmptyString(sbFacilities.toString()))
                sbFacilities.append(",")
            sbFacilities.append(cbConcreteWicket.text.toString())
        }

        if (cbPlayingKit.isChecked) {
            if (!AppUtils.isEmptyString(sbFacilities.toString()))
                sbFacilities.append(",")
            sbFacilities.append(cbPlayingKit.text.toString())
        }

        // Text in the other-facilities field is appended only when cbOther is checked and the
        // text is non-empty. A checked cbOther with empty text adds nothing.
        if (!cbOther.isChecked || AppUtils.isEmptyString(edtOtherFacilities.text.toString())) {

        } else {
            if (!AppUtils.isEmptyString(edtOtherFacilities.text.toString())) {
                if (!AppUtils.isEmptyString(sbFacilities.toString()))
                    sbFacilities.append(",")
                sbFacilities.append(edtOtherFacilities.text.toString())
            }
        }
        return sbFacilities.toString()
    }

    /**
     * Serialises academyFees in list order, e.g. one row with price 500 and months 1 gives
     * [{"price":500,"months":1}]; an empty list gives [].
     */
    fun buildAcademyFeesJson(): String {
        val jsonArray = JSONArray()
        for (i in academyFees.indices) {
            val jObject = JSONObject()
            jObject.put("price", academyFees[i].price)
            jObject.put("months", academyFees[i].months)

            jsonArray.put(jObject)
        }
        return jsonArray.toString()
    }

    /**
     * Posting queues the scroll to run later on the UI thread instead of running it immediately
     * inside validateForm.
     */
    fun scrollToView(childView: View) {
        tournamentScrollView.post(AcademyScrollToBottomRunnable(this@RegisterAcademyActivityKt, childView))
    }

    /**
     * Returns the first geocoded locality or an empty string; a null latLon or a geocoder error is
     * caught and also yields an empty string.
     */
    private fun getCityFromLatLng(latLon: LatLng?): String {
        var city = ""

        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            val lat = latLon!!.latitude
            val lon = latLon.longitude

            val listAddresses = geocoder.getFromLocation(lat, lon, 1)
            if (listAddresses.size > 0 && listAddresses[0] != null) {
                city = listAddresses[0].locality
                if (!AppUtils.isEmptyString(city)) {
                    // cityId changes only when a non-empty locality is found, so a failed lookup
                    // keeps whatever id was set before.
                    cityId = NorviRex.getInstance().getAppManager().getCityIdByName(city)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return city
    }

}
