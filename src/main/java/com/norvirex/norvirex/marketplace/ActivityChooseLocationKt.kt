/*
 * Screen for picking the cities a marketplace post targets, then saving the post and uploading its
 * photos. onCreate reads the post request, settings, existing post details and media list from the
 * intent, then wires the view listeners and a city autocomplete built from the locally cached
 * cities. In edit mode the post's current cities are fetched first. When the selection is done,
 * submitPost sends the request as an add or an update; once a post id is known, setMarketPlaceId
 * starts uploadNextMedia, which works through mediaList until it is empty and then finishes with
 * RESULT_OK. The companion object opens private state and steps to the separate listener and
 * callback classes.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.marketplace.ui.AddPostCallback
import app.marketplace.ui.CitiesLoadCallback
import app.marketplace.ui.CitySuggestionClickListener
import app.marketplace.ui.LocationAdapterClickListener
import app.marketplace.ui.LocationDoneClickListener
import app.marketplace.ui.ChooseLocationMediaUploadCallback
import app.marketplace.ui.LocationRemoveDialogListener
import app.marketplace.ui.LocationSaveDialogListener
import app.marketplace.ui.NextStepClickListener
import app.marketplace.adapter.CityAdapter
import androidx.core.content.res.ResourcesCompat
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.SettingData
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Media
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_choose_category.*
import java.io.File

/**
 * Most work is done by outside listener and callback classes that get this activity and reach its
 * members through the public getters and the companion object; progressDialog is shared by the
 * save, upload and city-fetch requests, and each of them replaces it.
 */
class ActivityChooseLocationKt : BaseActivity() {
    @JvmField var progressDialog: Dialog? = null
    private var mediaList:ArrayList<Media>? = arrayListOf<Media>()
    @JvmField var settingData: SettingData?=null
    var addPostRequest: AddMarketPlaceDateRequestKt? = null
    @JvmField var cityAdapter: ArrayAdapter<String>? = null
    var selectionListener: CityAdapter? = null
    var marketPlaceDetails: MarketPlaceDetailsData?=null
    /**
     * Only a result for this request code is passed back by onActivityResult.
     */
    val requestCode=3

    /**
     * Filled from the app's city cache in readIntentExtras; the autocomplete labels are built from
     * it in the same order.
     */
    private var cities: ArrayList<City>? = arrayListOf<City>()
    /**
     * The current selection; buildSelectedCityIds and hasSelectedCities read it, and it is reached
     * from outside through getSelectedLocations.
     */
    private var selectedLocations: ArrayList<City>? = arrayListOf<City>()

    var isTournamentEdit: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_choose_category)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_choose_location)

        // Intent extras are read before the listeners are attached; in edit mode this call may
        // already start the city request.
        readIntentExtras()
        setupListeners()

        // An analytics failure is only printed, so screen setup still completes.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Market_place_choose_location")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home goes through onBackPressed, but the item is still passed on to super afterwards.
        when (item!!.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // These tags must match the ones used in ApiCallManager.enqueue below, or leaving the
        // screen would not cancel those requests.
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("getAddMarketPlacePost")
        ApiCallManager.cancelCall("getCityWithActiveUsers")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request code 3 is forwarded unchanged to this screen's caller,
        // and this screen closes too.
        if (resultCode== Activity.RESULT_OK && requestCode==this.requestCode) {
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }
    override fun onBackPressed() {
        AppUtils.finishActivity(this)
    }

    private fun submitPost() {
        // Returns without a progress dialog or a request when no post request came in the intent.
        if (addPostRequest == null) {
            return
        }
        addPostRequest?.cityIds = buildSelectedCityIds()
        progressDialog = AppUtils.showProgressDialog(this, true)
        NorviRex.apiClient.run {
            // Edit mode copies the existing post's marketPlaceId into the request and calls the
            // update endpoint; otherwise the add endpoint is called with the same device id, token
            // and request.
            val call = if (isTournamentEdit!!) {
                if (isTournamentEdit!!) {
                    if (marketPlaceDetails?.marketPlaceData != null && addPostRequest != null) addPostRequest!!.marketPlaceId =
                        marketPlaceDetails?.marketPlaceData?.marketPlaceId
                }
                updateMarketPlacePost(
                    AppUtils.getDeviceId(this@ActivityChooseLocationKt),
                    NorviRex.getInstance().authToken, addPostRequest!!
                )
            } else {
                addMarketPlacePost(
                    AppUtils.getDeviceId(this@ActivityChooseLocationKt),
                    NorviRex.getInstance().authToken, addPostRequest!!
                )
            }
            ApiCallManager.enqueue("getAddMarketPlacePost",call, AddPostCallback(this@ActivityChooseLocationKt))
        }
    }

    /**
     * Joins the selected ids with commas in selection order; ids 4, 9 and 12 give "4,9,12", and an
     * empty selection gives an empty string.
     */
    private fun buildSelectedCityIds(): String {
        var cityIds = ""
        for (i in 0 until selectedLocations!!.size) {
            cityIds = if (cityIds.isBlank()) selectedLocations!![i].pkCityId.toString()
            else "$cityIds," + selectedLocations!![i].pkCityId.toString()
        }
        return cityIds
    }

    private fun setupListeners() {
        btnNext.setOnClickListener(NextStepClickListener(this))
        btnCancel.setOnClickListener(LocationDoneClickListener(this))
        atCity.onItemClickListener = CitySuggestionClickListener(this)
        rvCategory.addOnItemTouchListener(LocationAdapterClickListener(this))
    }

    private fun confirmSave() {
        showSaveDialog()
    }

    // Uploads the local images one by one (urls that already contain "http" are skipped),
    // then closes the screen with the result once the list is empty
    private fun uploadNextMedia(position:Int) {
        // A null mediaList is not handled here, since the size check gives null rather than 0; it
        // falls to the else branch below, which only dismisses the dialog.
        if (mediaList?.size == 0) {
            AppUtils.dismissDialog(progressDialog)
            val result = Intent()

            // Elvis binds tighter than !=, so a null isDraft counts as 0: a missing request or one
            // with isDraft other than 1 shows the "modified" toast, while isDraft 1 shows the
            // draft toast and adds is_ad_draft to the result.
            if(addPostRequest==null||addPostRequest?.isDraft?:0!=1)
                AppUtils.showToast(this,getString(R.string.post_modified_msg),2,false)
            else{
                AppUtils.showToast(this, getString(R.string.post_draft_msg), 2, false)
                result.putExtra("is_ad_draft",true)
            }
            setResult(Activity.RESULT_OK,result)
            finish()
            return
        }

        // Only the head of the list is handled: entries whose url contains "http" are removed and
        // skipped one after another; the first local path is uploaded, and this method returns
        // without removing it.
        if (mediaList != null && mediaList!!.size > 0 ) {
            val imageUri = mediaList!![0].mediaUrl
            if (imageUri != null && !imageUri.contains("http")) {
                uploadMediaFile(imageUri, position)
            } else {
                mediaList!!.removeAt(0)
                uploadNextMedia(position)
            }
        }else{
            AppUtils.dismissDialog(progressDialog)
        }
    }

    /**
     * position is sent with the upload and also given to the callback, so later steps keep using
     * the same post id.
     */
    private fun uploadMediaFile(filePath: String, position: Int) {
        val file = File(filePath)

        val body = ProgressRequestBody.createMultipartBodyPart(file, null)

        // A hidden dialog is shown again, but no dialog is created when progressDialog is null.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog = AppUtils.showProgressDialog(this, true)
        }

        val call = NorviRex.apiClient
            .uploadMedia(
                AppUtils.getDeviceId(this),
                if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                position,
                null,
                body
            )
        ApiCallManager.enqueue("upload_media", call, ChooseLocationMediaUploadCallback(this, position))
    }

    private fun showSaveDialog() {
        val positiveListener = LocationSaveDialogListener(this)

            // An edit of a post whose isActive is 1 asks whether to apply changes to the live
            // post; a non-active post in edit mode and any new post get the save-as-draft prompt.
            // Both use the same positive listener.
            if (isTournamentEdit!!) {
                if (marketPlaceDetails?.marketPlaceData != null && marketPlaceDetails?.marketPlaceData?.isActive == 1) {
                    AppUtils.showAlertDialog(
                        this,
                        getString(R.string.save_changes),
                        getString(R.string.active_post_changes_apply),
                        getString(R.string.yes),
                        getString(R.string.no),
                        positiveListener,
                        true
                    )
                } else {
                    AppUtils.showAlertDialog(
                        this,
                        getString(R.string.save_as_draft_title),
                        getString(R.string.draft_post_msg),
                        getString(R.string.btn_save_draft),
                        getString(R.string.btn_discard), positiveListener, true
                    )
                }
            } else {
                AppUtils.showAlertDialog(
                    this,
                    getString(R.string.save_as_draft_title),
                    getString(R.string.draft_post_msg),
                    getString(R.string.btn_save_draft),
                    getString(R.string.btn_discard), positiveListener, true
                )
            }
        }

    private fun hasSelectedCities(): Boolean {
        // A null list and an empty list both count as no selection.
        return !(selectedLocations == null || selectedLocations!!.isEmpty())
    }

    private fun confirmRemoveCity(position: Int,cityName:String?) {

        // The listener is given the list position so it can act on that entry once the user
        // confirms.
        val positiveListener = LocationRemoveDialogListener(this,position)

        AppUtils.showAlertDialog(this, getString(R.string.remove), getString(R.string.remove_city_confirmation,cityName),
            "YES",
            "NO", positiveListener, true)
    }

    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("market_place_setting_data")) {
            // Each extra is read only if present, so fields keep their defaults otherwise.
            settingData = intent.extras?.get("market_place_setting_data") as SettingData?
        }
        if (intent != null && intent.hasExtra("add_post_request")) {
            addPostRequest =
                intent.extras?.get("add_post_request") as AddMarketPlaceDateRequestKt?
        }

        rvCategory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        ilCity.visibility = View.VISIBLE

        tvTitle.text = getString(R.string.choose_location_header)

        if (settingData!=null) tvCategoryLimit.text =
            getString(R.string.choose_location_limit_msg,settingData?.citySelectionLimit?:"3")

        val appDatabase = NorviRex.getInstance().appManager
        cities = appDatabase.cities

        val cityLabel= mutableListOf<String?>()
        cities!!.forEach{cityLabel.add(it.cityName)}
        cityAdapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, cityLabel.toTypedArray())


        // The autocomplete lists matches only after two characters have been typed.
        atCity.threshold = 2

        atCity.setAdapter(cityAdapter)



        // Post details and the edit flag must be read before the edit check below uses them.
        if (intent != null && intent.hasExtra("market_place_data")) {
            marketPlaceDetails = intent.extras?.get("market_place_data") as MarketPlaceDetailsData?
        }
        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            isTournamentEdit = intent.extras?.getBoolean("is_tournament_edit")
        }

        if (isTournamentEdit!!) {
            // Preloads the selection with the post's saved cities by requesting them with their
            // active users.
            if (marketPlaceDetails != null && !marketPlaceDetails?.cities!!.isEmpty()) {
                fetchCitiesWithActiveUsers(buildCityIdsString())
            }
        }
        if (intent != null && intent.hasExtra("image_list")) {
            // When this extra is absent, mediaList stays an empty list, so uploadNextMedia
            // finishes the screen right away.
            mediaList =
                intent.extras?.get("image_list") as ArrayList<Media>?
        }
    }

    /**
     * Same comma-joined format as buildSelectedCityIds, but taken from the saved post's cities
     * rather than from the current selection.
     */
    private fun buildCityIdsString(): String {
        var cityIds = ""

        marketPlaceDetails?.cities?.let {
            if (it.isNotEmpty()) {
                for (i in 0 until it.size) {
                    cityIds = if (cityIds.isBlank()) it[i].pkCityId.toString()
                    else "$cityIds," + it[i].pkCityId.toString()
                }
            }
        }
        return cityIds
    }

    /**
     * Also runs for the title assignment in onCreate; it puts the font result as a span over the
     * whole title, and AppUtils receives only the plain text.
     */
    override fun setTitle(title: CharSequence?) {

        if (supportActionBar != null) {
            val span = SpannableString(title)
            span.setSpan(
                ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular),
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.setTitle(span)
            AppUtils.setActionBarTitle(span.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    private fun fetchCitiesWithActiveUsers(cityIds: String?) {
        // A null or blank id string sends no request and shows no dialog.
        if (cityIds.isNullOrBlank()) {
            return
        }
        progressDialog = AppUtils.showProgressDialog(this, true)
        NorviRex.apiClient.run {
            val call = getCityWithActiveUsers(
                AppUtils.getDeviceId(this@ActivityChooseLocationKt),
                NorviRex.getInstance().authToken,
                cityIds
            )
            // Uses the tag that onStop cancels.
            ApiCallManager.enqueue("getCityWithActiveUsers",call, CitiesLoadCallback(this@ActivityChooseLocationKt))
        }
    }

    // The names the screen's callbacks and listeners use for the members above.
    val marketPlaceSettingData get() = settingData
    val marketPlaceData get() = marketPlaceDetails
    /**
     * Rebuilt from selectedLocations on every read, so it always reflects the current selection.
     */
    val selectedCityIds get() = buildSelectedCityIds()

    fun getProgressDialog() = progressDialog
    fun getSettingData() = settingData
    fun getCityAdapter() = cityAdapter
    fun getLocationAdapter() = selectionListener
    fun getPostDetails() = marketPlaceDetails
    /**
     * A direct findViewById on each call; nothing is cached.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)
    fun isCitySelectionValid() = hasSelectedCities()

    fun setLocationAdapter(adapter: CityAdapter?) {
        selectionListener = adapter
    }

    /** The saved post's id; its photos are uploaded to it next. */
    fun setMarketPlaceId(id: Int) = uploadNextMedia(id)

    companion object {
        @JvmStatic
        fun getSelectedLocations(activity: ActivityChooseLocationKt) = activity.selectedLocations

        @JvmStatic
        fun getCityList(activity: ActivityChooseLocationKt) = activity.cities

        @JvmStatic
        fun getMediaList(activity: ActivityChooseLocationKt) = activity.mediaList

        @JvmStatic
        fun getIsEditMode(activity: ActivityChooseLocationKt) = activity.isTournamentEdit

        /** Looks the picked city up with its active users; the answer adds it to the selection. */
        @JvmStatic
        fun addCity(activity: ActivityChooseLocationKt, cityId: String) = activity.fetchCitiesWithActiveUsers(cityId)

        @JvmStatic
        fun removeLocation(activity: ActivityChooseLocationKt, position: Int, cityName: String?) = activity.confirmRemoveCity(position, cityName)

        @JvmStatic
        fun finishLocationSelection(activity: ActivityChooseLocationKt) = activity.confirmSave()

        // position is the post id that the upload requests send.
        @JvmStatic
        fun startMediaUpload(activity: ActivityChooseLocationKt, position: Int) = activity.uploadNextMedia(position)

        @JvmStatic
        fun submitLocations(activity: ActivityChooseLocationKt) = activity.submitPost()
    }
}
