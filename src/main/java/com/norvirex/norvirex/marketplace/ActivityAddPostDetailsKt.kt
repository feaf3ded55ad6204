/*
 * Collects the title, description, price and tags of a marketplace post on one Android screen,
 * then either passes them on to a location screen or sends them straight to the add or update
 * endpoint. onCreate reads limits, the request object, the image list and any existing post from
 * the intent extras, wires the tag chip view and text watchers, and then pre-fills the fields in
 * edit mode. Listener and callback classes reach the private steps through the public wrappers,
 * the companion accessors and the top-level functions at the end. Network calls are queued under
 * string tags, and onStop cancels them by the same tags. After submission, uploadMediaList drains
 * mediaList from its head and finishes the screen once the list is empty.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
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
import com.norvirex.norvirex.marketplace.model.TagModel
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonObject
import com.andrognito.flashbar.Flashbar.Gravity
import com.norvirex.android.util.AppUtils
import app.marketplace.ui.AddPostDetailsSubmitCallback
import app.marketplace.ui.AddPostClickListener
import app.marketplace.ui.AddPostDescriptionWatcher
import app.marketplace.ui.AddPostDetailsCallback
import app.marketplace.ui.AddPostTitleWatcher
import app.marketplace.ui.AlphanumericCharFilter
import app.marketplace.ui.ChipClickListener
import app.marketplace.ui.ChipRemovedListener
import app.marketplace.ui.NoOpRunnable
import app.marketplace.ui.PostDialogClickListener
import app.marketplace.ui.AddPostScrollToViewRunnable
import app.marketplace.ui.TagListCallback as TagSearchCallback
import app.marketplace.ui.TagTextWatcher
import app.marketplace.ui.TagsClickListener
import app.ui.handlers.AnalyticsHelper
import com.hootsuite.nachos.validator.ChipifyingNachoValidator
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_add_post_details.*
import retrofit2.Call
import java.io.File

class ActivityAddPostDetailsKt : BaseActivity() {

    /**
     * Used both when starting the location screen and when matching its result in
     * onActivityResult, so the two must stay the same value.
     */
    private val requestCode = 3
    var progressDialog: Dialog? = null
    var addPostRequest: AddMarketPlaceDateRequestKt? = null
    /**
     * Read only at index 0 by uploadMediaList, which removes remote entries itself; the companion
     * accessor hands out this same list, so removals made elsewhere change what the next upload
     * step sees.
     */
    private var mediaList: ArrayList<Media>? = arrayListOf()
    private var tagsAdapter: ArrayAdapter<String>? = null
    /**
     * ArrayAdapter keeps a reference to this exact list, so changes made through getTagNames
     * appear in the dropdown once the adapter is notified.
     */
    private val tagNames = ArrayList<String>()
    private val selectedTags = ArrayList<TagModel>()
    var marketPlaceDetails: MarketPlaceDetailsData? = null
    val handler = Handler()
    private var runnable: Runnable = NoOpRunnable
    private var imageIndex: Int = 0
    var settingData: SettingData? = null
    private var mediaPosition: Int = 0
    /**
     * Nullable in type, but every assignment shown (the initial false and getBoolean) stores a
     * non-null value, which the many !! reads rely on.
     */
    var isEdit: Boolean? = false

    /**
     * The parameter shadows the field, hence this.requestCode. Only a RESULT_OK from the location
     * screen closes this screen, and it forwards that screen's data unchanged to the caller; any
     * other result leaves the user here to keep editing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * The default super call finishes the activity before the exit transition runs. The flag lives
     * in the companion, so it is shared by all instances and is never reset in this class.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.transitionOut(this@ActivityAddPostDetailsKt)
        backPressed = true
    }

    /**
     * Order matters here. loadIntentData installs the length filters before bindMarketPlaceDetails
     * calls setText, so a pre-filled title longer than titlecharlimit is cut by the filter. The
     * watchers are also attached first, so they see the pre-filled text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_add_post_details)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_add_details)
        loadIntentData()
        setupTagsView()
        setupListeners()
        bindMarketPlaceDetails()
        // Catching the exception stops an analytics failure from aborting screen creation.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Market_place_add_post_details");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The home arrow goes through onBackPressed, so it gets the same exit transition and
     * backPressed flag as the hardware back key.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These strings must match the tags passed to ApiCallManager.enqueue. Starting the location
     * screen also stops this one, which cancels any pending tag search.
     */
    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("getMarketPlaceTag")
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("getAddMarketPlacePost")
    }

    /**
     * Does not call validateInputs itself, so callers are expected to. With no request object it
     * returns before showing any dialog. The progress dialog stored here is the one
     * uploadMediaList later dismisses.
     */
    private fun submitPost() {
        if (addPostRequest == null) {
            return
        }
        addPostRequest!!.title = edtPostTitle.text.toString()
        addPostRequest!!.description = edtPostDescription.text.toString()
        addPostRequest!!.price = edtPrice.text.toString()
        addPostRequest!!.tags = getSelectedTagsCsv()
        progressDialog = AppUtils.showProgressDialog(this, true)
        Logger.d("JSON $addPostRequest")
        val call: Call<JsonObject?>
        if (isEdit!!) {
            // The post id is copied only when the existing post's data is present; otherwise the
            // update is sent without one.
            if (marketPlaceDetails?.marketPlaceData != null) {
                addPostRequest?.marketPlaceId = marketPlaceDetails?.marketPlaceData?.marketPlaceId
            }
            call = NorviRex.apiClient.updateMarketPlacePost(AppUtils.getLanguage(this@ActivityAddPostDetailsKt), NorviRex.getInstance().authToken, addPostRequest)
        } else {
            call = NorviRex.apiClient.addMarketPlacePost(AppUtils.getLanguage(this@ActivityAddPostDetailsKt), NorviRex.getInstance().authToken, addPostRequest)
        }
        // The shared tag lets onStop cancel a pending submit.
        ApiCallManager.enqueue("getAddMarketPlacePost", call, AddPostDetailsSubmitCallback(this) )
    }

    private fun setupListeners() {
        btnCancel.setOnClickListener(AddPostClickListener(this))
        edtPostTitle.addTextChangedListener(AddPostTitleWatcher(this))

        edtPostDescription.addTextChangedListener(AddPostDescriptionWatcher(this))

        btnNext.setOnClickListener(TagsClickListener(this))

        // One font asset is used for both the tag view and the price input layout.
        val tf = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
        tvTagsView.setTypeface(tf)
        ilPrice.typeface = tf
    }

    /**
     * Blank queries and queries shorter than tagSearchCharLimit are dropped; the limit defaults to
     * 1 without settings. With a limit of 3, "ab" sends nothing and "abc" sends a request. Every
     * search reuses one tag.
     */
    private fun searchTags(query: String) {
        if (query.isEmpty()) return
        if (query.length < (settingData?.tagSearchCharLimit ?: 1)) return

        val call: Call<JsonObject?> = NorviRex.apiClient.getMarketPlaceTag(AppUtils.getLanguage(this@ActivityAddPostDetailsKt), NorviRex.getInstance().authToken, query)
        ApiCallManager.enqueue("getMarketPlaceTag", call, TagSearchCallback(this))
    }

    /**
     * Passing the chips through a HashSet removes duplicates but gives no fixed order: chips [a,
     * b, a] give "a,b" or "b,a", and no chips give an empty string.
     */
    private fun getSelectedTagsCsv(): String {
        val chipData = tvTagsView.chipValues
        val tagList = HashSet<String>(chipData)
        return TextUtils.join(",", tagList)
    }

    /**
     * Each extra is read only when present. A missing one leaves the field at its previous value,
     * and a value of the wrong type throws on the cast.
     */
    private fun loadIntentData() {
        if (intent != null && intent.hasExtra("market_place_setting_data")) {
            settingData = intent.extras!!["market_place_setting_data"] as SettingData?
        }
        if (intent != null && intent.hasExtra("add_post_request")) {
            addPostRequest = intent.extras!!["add_post_request"] as AddMarketPlaceDateRequestKt?
        }

        // Limit labels and length filters are set only when settings arrived. Without settings the
        // fields have no length filter at all, and the 50 and 3500 defaults apply only when
        // settings exist but that limit is null.
        if (settingData != null) {
            tvTitleCharacterLimit.text = "0/${settingData?.titlecharlimit}"
            tvDescriptionCharacterLimit.text = "0/${settingData?.desccharlimit}"
            tvTagsLimit.text = getString(R.string.msg_maximum_tags_allowed, settingData?.tagselectionlimit?.toString())
            edtPostTitle.filters = arrayOf(InputFilter.LengthFilter(settingData?.titlecharlimit ?: 50))
            edtPostDescription.filters = arrayOf(InputFilter.LengthFilter(settingData?.desccharlimit ?: 3500))
        }

        if (intent != null && intent.hasExtra("image_list")) {
            // The cast is unchecked, so the element type is not verified here; a null extra value
            // makes mediaList null.
            mediaList = intent.extras!!["image_list"] as ArrayList<Media>?
        }
    }

    private fun confirmSaveDraft() {
        showSaveOptionsDialog()
    }

    /**
     * Edit mode comes from the "is_tournament_edit" extra. Pre-filling assumes marketPlaceData is
     * present whenever details are passed in edit mode, because of the !! reads.
     */
    private fun bindMarketPlaceDetails() {
        if (intent != null && intent.hasExtra("market_place_data")) {
            marketPlaceDetails = intent.extras!!.get("market_place_data") as MarketPlaceDetailsData?
        }
        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            isEdit = intent.extras!!.getBoolean("is_tournament_edit")
        }

        if (isEdit!! && marketPlaceDetails != null) {
            edtPostTitle.setText(marketPlaceDetails?.marketPlaceData!!.title.toString())
            edtPostDescription.setText(marketPlaceDetails?.marketPlaceData!!.description.toString())
            edtPrice.setText(marketPlaceDetails?.marketPlaceData!!.price)

            // Tags are written only when non-empty, so an empty tag string leaves the chip view
            // blank.
            if (marketPlaceDetails!!.tags!=null && marketPlaceDetails!!.tags!!.isNotEmpty()) {
                tvTagsView.setText(marketPlaceDetails!!.tags)
            }
        }
    }

    /**
     * With an action bar present, the title goes to the action bar and AppUtils.setActionBarTitle
     * gets the plain string; otherwise the default activity title is used. onCreate sets the title
     * after setContentView, so the action bar exists by then.
     */
    override fun setTitle(title: CharSequence) {
        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    /**
     * Newline, space and semicolon each finish a chip, each with its own behaviour value.
     * AlphanumericCharFilter decides which characters count as illegal in tag text.
     */
    private fun setupTagsView() {
        tagsAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, tagNames)
        tvTagsView.setAdapter(tagsAdapter)
        tvTagsView.setIllegalCharacterIdentifier(AlphanumericCharFilter())
        tvTagsView.addChipTerminator('\n', 0)
        tvTagsView.addChipTerminator(' ', 2)
        tvTagsView.addChipTerminator(';', 1)
        tvTagsView.setNachoValidator(ChipifyingNachoValidator()) //Controls which text is valid and which is not.
        tvTagsView.enableEditChipOnTouch(true, true)
        tvTagsView.setOnChipClickListener(ChipClickListener(this))
        tvTagsView.setOnChipRemoveListener(ChipRemovedListener(this))
        tvTagsView.addTextChangedListener(TagTextWatcher(this))
    }

    /**
     * Only edit mode, with data whose isActive equals 1, gets the "save changes" yes/no prompt.
     * Every other case, including a new post or a missing isActive, gets the save-draft/discard
     * prompt. One listener handles both dialogs.
     */
    private fun showSaveOptionsDialog() {
        val confirmDialog = PostDialogClickListener(this)

        if (isEdit!!) {
            if (marketPlaceDetails?.marketPlaceData != null) {
                if (marketPlaceDetails?.marketPlaceData?.isActive!=null && marketPlaceDetails?.marketPlaceData?.isActive == 1) {
                    AppUtils.showConfirmDialog(this@ActivityAddPostDetailsKt, getString(R.string.save_changes),
                            getString(R.string.active_post_changes_apply), getString(R.string.yes), getString(R.string.no), confirmDialog, true)
                } else {
                    AppUtils.showConfirmDialog(this@ActivityAddPostDetailsKt, getString(R.string.save_as_draft_title),
                    getString(R.string.draft_post_msg), getString(R.string.btn_save_draft), getString(R.string.btn_discard), confirmDialog, true);
                }
            } else {
                AppUtils.showConfirmDialog(this@ActivityAddPostDetailsKt, getString(R.string.save_as_draft_title),
                    getString(R.string.draft_post_msg), getString(R.string.btn_save_draft), getString(R.string.btn_discard), confirmDialog, true);
            }
        } else {
            AppUtils.showConfirmDialog(this@ActivityAddPostDetailsKt, getString(R.string.save_as_draft_title),
                getString(R.string.draft_post_msg), getString(R.string.btn_save_draft), getString(R.string.btn_discard), confirmDialog, true);
        }
    }

    /**
     * Copies the fields into the request just as submitPost does. The image list is forwarded from
     * this screen's original intent extras rather than from mediaList, so upload-time removals
     * never reach the next screen.
     */
    private fun openChooseLocation() {
        if (addPostRequest != null) {
            addPostRequest!!.title = edtPostTitle.text.toString()
            addPostRequest!!.description = edtPostDescription.text.toString()
            addPostRequest!!.price = edtPrice.text.toString()
            Logger.d("tags list ${getSelectedTagsCsv()}")
            addPostRequest!!.tags = getSelectedTagsCsv()

            val chooseLocationIntent = Intent(this@ActivityAddPostDetailsKt, ActivityChooseLocationKt::class.java)
            chooseLocationIntent.putExtra("add_post_request", addPostRequest)
            chooseLocationIntent.putParcelableArrayListExtra("image_list", intent.extras!!["image_list"] as java.util.ArrayList<Parcelable?>?)
            chooseLocationIntent.putExtra("market_place_setting_data", settingData)
            chooseLocationIntent.putExtra("seller_info", intent.extras!!.get("seller_info") as Parcelable?)
            // The existing post and the edit flag are forwarded only in edit mode; a new post
            // sends neither.
            if (isEdit!!) {
                chooseLocationIntent.putExtra("market_place_data", marketPlaceDetails)
                chooseLocationIntent.putExtra("is_tournament_edit", isEdit!!)
            }
            startActivityForResult(chooseLocationIntent, requestCode)
            AppUtils.transitionIn(this@ActivityAddPostDetailsKt, true)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: title empty, over max, invalid,
     * under min, then description empty, under min, over max, then chip count. With isShow false
     * it only reports the result. The keyboard is hidden either way.
     */
    fun validateInputs(isShow: Boolean): Boolean {
        AppUtils.hideKeyboard(this)

        if (!AppUtils.isNotEmpty(edtPostTitle)) {
            if (isShow) {
                edtPostTitle.requestFocus()
                scrollToView(edtPostTitle)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.enter_title), 1, true, "", null, "", null)
            }
            return false
        } else if (edtPostTitle.text!!.length > (settingData?.titlecharlimit ?: 50)) {
            if (isShow) {
                edtPostTitle.requestFocus()
                scrollToView(edtPostTitle)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.maximum_character_allowed, settingData?.titlecharlimit ?: "50"), 1, true, "", null, "", null)
            }
            return false
        } else if (!AppUtils.isValidText(edtPostTitle.text.toString().trim { it <= ' ' })) {
            if (isShow) {
                edtPostTitle.requestFocus()
                scrollToView(edtPostTitle)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.error_please_valid_title), 1, true, "", null, "", null)
            }
            return false
        } else if (edtPostTitle.text!!.length < (settingData?.titlecharminlimit ?: 1)) {
            if (isShow) {
                edtPostTitle.requestFocus()
                scrollToView(edtPostTitle)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.minimum_character_allowed, settingData?.titlecharminlimit ?: "1"), 1, true, "", null, "", null)
            }
            return false
        } else if (!AppUtils.isNotEmpty(edtPostDescription)) {
            if (isShow) {
                edtPostDescription.requestFocus()
                scrollToView(edtPostDescription)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.enter_description), 1, true, "", null, "", null)
            }
            return false
        } else if (edtPostDescription.text!!.length < (settingData?.desccharminlimit ?: 50)) {
            if (isShow) {
                edtPostDescription.requestFocus()
                scrollToView(edtPostDescription)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.minimum_character_allowed, settingData?.desccharminlimit ?: "50"), 1, true, "", null, "", null)
            }
            return false
        } else if (edtPostDescription.text!!.length > (settingData?.desccharlimit ?: 3500)) {
            if (isShow) {
                edtPostDescription.requestFocus()
                scrollToView(edtPostDescription)
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.maximum_character_allowed, settingData?.desccharlimit ?: "3500"), 1, true, "", null, "", null)
            }
            return false
        } else if (tvTagsView.chipValues.size > (settingData?.tagselectionlimit ?: 5)) {
            if (isShow) {
                AppUtils.showSnackbar(this, Gravity.BOTTOM, 3000L,
                        "", getString(R.string.maximum_tag_allowed, settingData?.tagselectionlimit ?: "5"), 1, true, "", null, "", null)
            }
            return false
        }

        return true
    }

    // Uploads local images one at a time; images that already have a remote URL are skipped
    private fun uploadMediaList(position: Int) {
        // An empty, non-null list means every image is handled: the dialog is dismissed, a draft
        // adds "is_ad_draft" to the result, and the screen returns RESULT_OK and finishes. A null
        // list only dismisses the dialog and keeps the screen open.
        if (mediaList != null && mediaList!!.size == 0) {
            AppUtils.dismissDialog(progressDialog)
            val intent = Intent()
            if (addPostRequest?.isDraft == 1) {
                AppUtils.showMessage(this, getString(R.string.post_draft_msg), 2, false)
                intent.putExtra("is_ad_draft", true)
            } else {
                AppUtils.showMessage(this, getString(R.string.post_modified_msg), 2, false)
            }
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        if (mediaList != null && mediaList!!.isNotEmpty()) {
            // A null URL also falls to the removal branch. Any URL containing "http", including
            // https, counts as remote. For [remote, local], the remote entry is dropped, the
            // method recurses, and the local one is uploaded with the same position.
            if (mediaList!![0].mediaUrl != null && !mediaList!![0].mediaUrl.contains("http")) {
                uploadMedia(mediaList!![0].mediaUrl, position)
            } else {
                mediaList!!.removeAt(0)
                uploadMediaList(position)
            }
        } else {
            AppUtils.dismissDialog(progressDialog)
            return
        }
    }

    /**
     * The dialog is re-shown only if one exists but is hidden; with a null progressDialog no
     * dialog appears. The position goes into the request and to the callback unchanged.
     */
    private fun uploadMedia(path: String, position: Int) {
        val file = File(path)
        val filePart = ProgressRequestBody.createMultipartBodyPart(file, null)
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog = AppUtils.showProgressDialog(this@ActivityAddPostDetailsKt, true)
        }
        // Logged-out users send a null access token rather than reading currentUser.
        val call = NorviRex.apiClient.uploadMedia(AppUtils.getLanguage(this@ActivityAddPostDetailsKt), (if (NorviRex.getInstance().isLoggedOut) {
            null
        } else {
            NorviRex.getInstance().currentUser!!.accessToken
        }),
            null, null,
            null, null, null, null, null,
            null, null, position, null, filePart)

        ApiCallManager.enqueue("upload_media", call, AddPostDetailsCallback(this, position))
    }

    /**
     * Posting to the scroll view runs the scroll after any pending layout; the view must be
     * non-null because of the !!.
     */
    fun scrollToView(viewRoot: View?) {
        scrollView.post(AddPostScrollToViewRunnable(this, viewRoot!!))
    }

    // The names the screen's callbacks and listeners use for the members above.
    fun startMediaUpload(position: Int) = uploadMediaList(position)
    fun confirmSaveDraftFrom() = confirmSaveDraft()
    fun openChooseLocationFrom() = openChooseLocation()
    fun searchTagsFrom(query: String) = searchTags(query)
    fun getImageIndex() = imageIndex
    fun getMediaPosition() = mediaPosition

    /**
     * imageIndex and mediaPosition are only stored and returned in this class; their meaning comes
     * from the classes that set and read them.
     */
    fun setImageIndex(index: Int) {
        imageIndex = index
    }

    fun setMediaPosition(position: Int) {
        mediaPosition = position
    }

    /**
     * The accessors return live references, not copies, so callers change this activity's own
     * lists and adapter. backPressed is process-wide rather than per screen.
     */
    companion object{
        var backPressed = false

        @JvmStatic
        fun getMediaList(activity: ActivityAddPostDetailsKt) = activity.mediaList

        @JvmStatic
        fun startMediaUpload(activity: ActivityAddPostDetailsKt, position: Int) = activity.uploadMediaList(position)

        @JvmStatic
        fun getIsEdit(activity: ActivityAddPostDetailsKt) = activity.isEdit

        @JvmStatic
        fun submitPost(activity: ActivityAddPostDetailsKt) = activity.submitPost()

        @JvmStatic
        fun getTagNames(activity: ActivityAddPostDetailsKt) = activity.tagNames

        @JvmStatic
        fun getSelectedTags(activity: ActivityAddPostDetailsKt) = activity.selectedTags

        @JvmStatic
        fun getTagsAdapter(activity: ActivityAddPostDetailsKt) = activity.tagsAdapter
    }

}

/**
 * File-level wrappers let callers reach validation and navigation with just an activity reference.
 */
fun validateForm(activity: ActivityAddPostDetailsKt, isShow: Boolean) = activity.validateInputs(isShow)

fun openChooseLocationFrom(activity: ActivityAddPostDetailsKt) = activity.openChooseLocationFrom()
