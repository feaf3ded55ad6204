/*
 * Lets the user choose how buyers contact them about a marketplace post, writes the chosen details
 * into the request passed in by the intent, and then saves the post and uploads its local photos.
 * initViews reads the intent extras, builds the contact-type list from the setting data, and posts
 * a refresh runnable one second later. Listeners and callbacks reach the private steps through the
 * aliases at the end. Assigning marketPlaceId starts uploadNextMedia, which consumes mediaList
 * from the front until it is empty, then returns RESULT_OK and finishes. The dialog field is the
 * single progress dialog that this upload-and-submit flow shares.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.spinner.MaterialSpinner
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.marketplace.model.BuyerContactTypeData
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.SettingData
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonObject

import com.andrognito.flashbar.Flashbar
import com.norvirex.android.util.AppUtils
import app.marketplace.adapter.ContactTypeAdapter
import app.marketplace.ui.BuyersContactSubmitCallback
import app.marketplace.ui.PreviewClickListener
import app.marketplace.ui.BuyersContactClickListener
import app.marketplace.ui.ContactTypeClickListener
import app.marketplace.ui.ContactRefreshRunnable
import app.marketplace.ui.BuyersContactDialogClick
import app.marketplace.ui.BuyersContactCallback
import app.ui.handlers.AnalyticsHelper

import io.fabric.sdk.android.Fabric

import java.io.File

import kotlinx.android.synthetic.main.activity_choose_category.*

import retrofit2.Call

@Suppress("NAME_SHADOWING")
class ActivityBuyersContactKt : BaseActivity() {

    /**
     * Source of the contact types shown in the list; when it is null or has no types, no adapter
     * is created.
     */
    private var settingData: SettingData? = null
    /**
     * Post payload received from the intent; validation and submitPost fill it and send it, and
     * later `!!` uses expect it to be present.
     */
    var addPostRequest: AddMarketPlaceDateRequestKt? = null
    var buyerContactsAdapterKt: ContactTypeAdapter? = null
    var dialog: Dialog? = null
    var marketPlaceDetails: MarketPlaceDetailsData? = null
    /**
     * Request code that onActivityResult compares against; a RESULT_OK carrying this code ends the
     * screen.
     */
    val requestCode: Int = 3
    /**
     * Queue of the post's photos; uploadNextMedia reads and drops entries from index 0 only.
     */
    var mediaList: ArrayList<Media>? = ArrayList()
    /**
     * True when an existing post is being edited; it chooses update over add, turns on prefilling
     * and picks the save dialog's text.
     */
    private var isTournamentEdit: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_choose_category)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.buyer_contact_title))
        initViews()
        setupListeners()
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Market_place_buyer_contact")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    private fun initViews() {

        if (intent != null && intent.hasExtra("market_place_setting_data")) {
            // Each extra is read only when present, so any missing extra leaves the field at its
            // default.
            settingData = intent.extras.get("market_place_setting_data") as SettingData?
        }

        if (intent != null && intent.hasExtra("add_post_request")) {
            addPostRequest = intent.extras.get("add_post_request") as AddMarketPlaceDateRequestKt?
        }


        if (intent != null && intent.hasExtra("image_list")) {
            mediaList = intent.extras.get("image_list") as ArrayList<Media>?
        }

        rvCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        viewHeader.visibility=View.GONE
        // Without an adapter, validateContactDetails fails at once with the "select contact type"
        // error.
        if (settingData != null && !settingData?.buyercontacttypedata.isNullOrEmpty()) {
            buyerContactsAdapterKt = ContactTypeAdapter(R.layout.raw_post_buyers_contact, settingData?.buyercontacttypedata!!)
            rvCategory.adapter = buyerContactsAdapterKt
        }

        if (intent != null && intent.hasExtra("market_place_data")) {
            marketPlaceDetails = intent.extras.get("market_place_data") as MarketPlaceDetailsData?
        }

        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            // getBoolean gives a non-null value, so isTournamentEdit stays non-null; the `!!` uses
            // later depend on this.
            isTournamentEdit = intent.extras.getBoolean("is_tournament_edit")
        }
        // The runnable is posted one second later, after the list has had time to lay out its
        // rows.
        Handler().postDelayed(ContactRefreshRunnable(this), 1000)
        btnNext.text = getString(R.string.preview)
    }


    private fun setupListeners() {
        btnNext.setOnClickListener(PreviewClickListener(this))
        btnCancel.setOnClickListener(BuyersContactClickListener(this))
        rvCategory.addOnItemTouchListener(ContactTypeClickListener(this))
    }

    /**
     * Builds a multipart part from the local file path and enqueues it under the "upload_media"
     * tag, which onStop cancels.
     */
    private fun uploadMedia(supplier: String, position: Int) {
        val surveyImage = File(supplier)
        val fileBody = surveyImage.let { ProgressRequestBody.createMultipartBodyPart(it, null) }

        // A new progress dialog is shown only when one already exists and is hidden; a null dialog
        // stays null.
        if (dialog != null) {
            if (!dialog!!.isShowing) {
                dialog = AppUtils.showProgress(this, true)
            }
        }
        // The token is null when the user is logged out, otherwise it is the current user's access
        // token; position is passed both to the API and to the callback.
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getApiHeader(this), if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken, null, null, null, null, null, null, null, null, null, position, null, fileBody), BuyersContactCallback(this, position))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for this screen's request code passes the result data back and closes
        // the screen; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        AppUtils.finishActivity(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home arrow uses the same path as the back button, and the super call still runs
        // afterwards.
        when (item!!.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(text: CharSequence?) {
        // Falls back to the platform title when there is no action bar; otherwise the text is
        // wrapped over its full length and also handed to AppUtils as a plain string.
        if (supportActionBar != null) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(spannableString)
            AppUtils.applyActionBarTitle(spannableString.toString(), supportActionBar, this)
        } else {
            super.setTitle(text)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels in-flight requests by tag, so an upload or submit that is still running when the
        // screen stops is dropped.
        ApiCallManager.cancelCall("getCityWithActiveUsers")
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("getAddMarketPlacePost")
    }

    /**
     * Prefills rows from the post being edited: each row whose key equals the saved contactType is
     * marked selected, gets the saved values and is rebound with notifyItemChanged.
     */
    private fun updateContactTypeFields() {
        // Runs only in edit mode, with loaded post data and an adapter; the `!!` on contactType
        // below needs a non-null saved type.
        if (!isTournamentEdit!! || marketPlaceDetails?.marketPlaceData == null || buyerContactsAdapterKt == null)
            return

        for (index in 0 until buyerContactsAdapterKt!!.data.size) {
            val data = buyerContactsAdapterKt!!.data[index] as BuyerContactTypeData
            if (data.key.equals(marketPlaceDetails?.marketPlaceData!!.contactType!!)) {
                // Phone types copy the mobile number and country code, defaulting each to "" when
                // missing.
                when (marketPlaceDetails?.marketPlaceData!!.contactType!!) {
                    "CALL_ME", "WHATSAPP_ME" -> {
                        buyerContactsAdapterKt!!.data[index].isSelected = true
                        buyerContactsAdapterKt!!.data[index].selectionData = marketPlaceDetails?.marketPlaceData?.mobile ?: ""
                        buyerContactsAdapterKt!!.data[index].countryCode = marketPlaceDetails?.marketPlaceData?.countryCode ?: ""
                        buyerContactsAdapterKt!!.notifyItemChanged(index)
                    }
                    "WEBSITE" -> {
                        val etWebsite = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, index, R.id.etWebsite) as EditText?
                        buyerContactsAdapterKt!!.data[index].isSelected = true
                        buyerContactsAdapterKt!!.data[index].selectionData = marketPlaceDetails?.marketPlaceData?.websiteUrl ?: ""
                        // Matches the saved button name ignoring case and stops at the first hit;
                        // when no name matches, selectedActionIndex keeps its earlier value.
                        for (i in 0 until buyerContactsAdapterKt!!.data[index].actionButtons!!.size) {
                            if (buyerContactsAdapterKt!!.data[index].actionButtons!![i].equals(marketPlaceDetails?.marketPlaceData?.actionButtonName ?: "", true)) {
                                buyerContactsAdapterKt!!.data[index].selectedActionIndex = i
                                break
                            }
                        }
                        buyerContactsAdapterKt!!.notifyItemChanged(index)
                    }
                    "EMAIL_ME" -> {
                        val etEmail = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, index, R.id.etEmail) as EditText?
                        buyerContactsAdapterKt!!.data[index].isSelected = true
                        buyerContactsAdapterKt!!.data[index].selectionData = marketPlaceDetails?.marketPlaceData?.email ?: ""
                        buyerContactsAdapterKt!!.notifyItemChanged(index)
                    }
                }
            }
        }

    }

    private fun openSaveDialog() {
        showSaveDialog()
    }

    private fun showSaveDialog() {
        val clickListener = BuyersContactDialogClick(this)
        if (isTournamentEdit!! && marketPlaceDetails?.marketPlaceData != null && marketPlaceDetails?.marketPlaceData?.isActive == 1) {
            AppUtils.showAlertDialog(this, getString(R.string.save_changes), getString(R.string.active_post_changes_apply), getString(R.string.yes), getString(R.string.no), clickListener, true)
            return
        }
        AppUtils.showAlertDialog(this, getString(R.string.save_as_draft_title), getString(R.string.draft_post_msg), getString(R.string.btn_save_draft), getString(R.string.btn_discard), clickListener, true)
    }

    private fun validateContactDetails(canShowError: Boolean): Boolean {
        AppUtils.hideKeyboard(this)
        // With canShowError false nothing is shown, so a caller can check the form silently.
        if (buyerContactsAdapterKt == null) {
            if (canShowError)
                AppUtils.showSnackbar(this, Flashbar.Gravity.BOTTOM, 3000L, "", getString(R.string.select_contact_type_error), 1, true, "", null, "", null)
            return false
        }


        for (i in 0 until buyerContactsAdapterKt!!.data.size) {
            val typeData = buyerContactsAdapterKt!!.data[i] as BuyerContactTypeData

            // isSelected must not be null, and addPostRequest must be present once any row is
            // selected.
            if (typeData.isSelected!!) {
                // contactType is written before the row's fields are checked, so it stays set even
                // when this method returns false.
                addPostRequest!!.contactType = typeData.key
                when (typeData.key) {
                    "CALL_ME", "WHATSAPP_ME" -> {
                        // Reads the values from the row's bound views rather than from the row's
                        // data.
                        val etCountryCode = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, i, R.id.etCountryCode) as EditText
                        val etPhoneNumber = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, i, com.norvirex.fcl.R.id.etPhoneNumber) as EditText
                        if (AppUtils.isValidField(etCountryCode) && AppUtils.isValidField(etPhoneNumber)) {
                            addPostRequest!!.countryCode = etCountryCode.text.toString()
                            addPostRequest!!.mobile = etPhoneNumber.text.toString()
                            return true
                        } else {
                            if (canShowError) {
                                etPhoneNumber.requestFocus()
                                AppUtils.showSnackbar(this, Flashbar.Gravity.BOTTOM, 3000L, "", getString(R.string.error_please_enter_phone_number), 1, true, "", null, "", null)
                            }
                            return false
                        }
                    }
                    "EMAIL_ME" -> {
                        val etEmail = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, i, R.id.etEmail) as EditText
                        if (AppUtils.isValidEmail(etEmail.text.toString())) {
                            addPostRequest!!.email = etEmail.text.toString()
                            return true
                        } else {
                            if (canShowError) {
                                etEmail.requestFocus()
                                AppUtils.showSnackbar(this, Flashbar.Gravity.BOTTOM, 3000L, "", getString(R.string.error_please_enter_valid_email), 1, true, "", null, "", null)
                            }
                            return false
                        }
                    }
                    "WEBSITE" -> {
                        val etWebsiteLink = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, i, R.id.etWebsite) as EditText
                        val spnCtaActionButton = buyerContactsAdapterKt!!.getViewByPosition(rvCategory, i, R.id.spinnerActionButton) as MaterialSpinner
                        if (!AppUtils.isEmptyString(etWebsiteLink.text.toString())) {
                            addPostRequest!!.website = etWebsiteLink.text.toString()
                            // Saves the spinner item at selectedIndex as the button name.
                            addPostRequest!!.actionButtonName = spnCtaActionButton.items[spnCtaActionButton.selectedIndex] as String?
                            return true
                        } else {
                            if (canShowError) {
                                etWebsiteLink.requestFocus()
                                AppUtils.showSnackbar(this, Flashbar.Gravity.BOTTOM, 3000L, "", getString(R.string.enter_website_url_link), 1, true, "", null, "", null)
                            }
                            return false
                        }
                    }
                }
            }
        }

        // Reached only when no row is selected.
        if (canShowError)
            AppUtils.showSnackbar(this, Flashbar.Gravity.BOTTOM, 3000L, "", getString(R.string.select_contact_type_error), 1, true, "", null, "", null)
        return false
    }

    /**
     * Does nothing without a payload; otherwise it shows the progress dialog and enqueues under
     * "getAddMarketPlacePost", the tag that onStop cancels.
     */
    private fun submitPost() {
        if (addPostRequest == null) {
           return
        }
        dialog = AppUtils.showProgress(this, true)
        val call: Call<JsonObject>
        if (isTournamentEdit!!) {
            // When editing, the payload takes the existing post's id so the update call targets
            // that post.
            if (marketPlaceDetails?.marketPlaceData != null && addPostRequest != null) {
                addPostRequest!!.marketPlaceId = marketPlaceDetails?.marketPlaceData?.marketPlaceId
            }
            call = NorviRex.apiClient.updateMarketPlacePost(AppUtils.getApiHeader(this), NorviRex.getInstance().authToken, addPostRequest)
        } else {
            call = NorviRex.apiClient.addMarketPlacePost(AppUtils.getApiHeader(this), NorviRex.getInstance().authToken, addPostRequest)
        }
        ApiCallManager.enqueue("getAddMarketPlacePost", call, BuyersContactSubmitCallback(this))
    }

    /**
     * Called again after each step. Entries whose mediaUrl is null or contains "http" are dropped
     * as already remote. The first local path is uploaded and left at index 0, so something must
     * remove it before the next call or it is uploaded again. For example, [remote URL, local
     * file] drops the remote entry, recurses once and uploads the local file.
     */
    private fun uploadNextMedia(position: Int) {
        if (mediaList != null && mediaList!!.size == 0) {
            AppUtils.dismissProgress(dialog)
            val intent = Intent()
            // A draft save adds is_ad_draft=true to the result and shows the draft toast; any
            // other save shows the "modified" toast.
            if (addPostRequest?.isDraft == 1) {
                AppUtils.showToast(this, getString(R.string.post_draft_msg), 2, false)
                intent.putExtra("is_ad_draft", true)
            } else {
                AppUtils.showToast(this, getString(R.string.post_modified_msg), 2, false)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if (mediaList != null && mediaList!!.size > 0) {
            if (mediaList!![0].mediaUrl != null && !mediaList!![0].mediaUrl.contains("http")) {
                uploadMedia(mediaList!![0].mediaUrl, position)
                return
            }
            mediaList!!.removeAt(0)
            uploadNextMedia(position)
            return
        }
        // Reached only when mediaList is null: the progress dialog is dismissed and the screen
        // stays open.
        AppUtils.dismissProgress(dialog)
    }

    // The names the screen's callbacks and listeners use for the members above.
    var loadingDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }
    /**
     * A second name for the same dialog field as loadingDialog.
     */
    var progressDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }
    /**
     * These return the very fields above, so changes made through them reach this activity's
     * state.
     */
    val contactList get() = mediaList
    val addMarketPlaceDateRequest get() = addPostRequest
    val contactTypeAdapter get() = buyerContactsAdapterKt
    /**
     * Both names return isTournamentEdit.
     */
    val isPublishing get() = isTournamentEdit
    val isEditMode get() = isTournamentEdit

    /** The saved post's id; its photos are uploaded to it next. */
    var marketPlaceId: Int = -1
        set(value) {
            // Every assignment, even of an equal value, starts the upload queue, and the id
            // becomes the upload position. The initial -1 does not run the setter.
            field = value
            uploadNextMedia(value)
        }

    /**
     * Continues the upload queue with the given position.
     */
    fun saveBuyersContactAt(position: Int) = uploadNextMedia(position)
    fun saveBuyersContact() = submitPost()
    fun submitContact() = openSaveDialog()
    fun refreshContacts() = updateContactTypeFields()
    /**
     * Returns whether the form is valid and fills addPostRequest as validateContactDetails does.
     */
    fun validateForm(canShowError: Boolean) = validateContactDetails(canShowError)
}
