/*
 * Lets the user pick photos for a marketplace post in one of two modes chosen from intent extras.
 * In new-post mode the picker opens at once, and the chosen images go to ActivityAddPostDetailsKt
 * as a Media list. In edit mode the post's existing media fill a three-column grid that ends in a
 * placeholder tile (mediaId -1), and picker results are merged into that list. selectionList holds
 * the picker's latest result and is passed back to the picker as its preselection. Removing a
 * photo runs through a confirmation dialog, then an API call whose callback gets the adapter
 * position.
 */
package com.norvirex.norvirex.marketplace

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.SettingData
import com.norvirex.norvirex.model.Media
import com.luck.picture.lib.entity.LocalMedia

import app.scorecard.listeners.MediaAdapter
import app.marketplace.ui.MediaItemClickListener
import app.marketplace.ui.ChooseImageBackClickListener
import app.marketplace.ui.ChooseImageClickListener
import app.marketplace.ui.ChooseImageCallback
import app.marketplace.ui.MediaDeleteDialogListener
import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.util.AppUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.PictureSelector
import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_choose_category.*

/**
 * Lets the user choose photos for a market place post.
 */
class ActivityChooseImageKt : BaseActivity() {

    // Read from the "market_place_setting_data" extra; its photosselectionlimit caps the photo
    // count, and 5 is used when it or the whole object is null.
    private var settingData: SettingData? = null
    // Created only in edit mode when the post has a media list; otherwise it stays null.
    var mAdapter: MediaAdapter? = null
        private set
    // Post being edited, from the "market_place_data" extra; its marketPlaceMedia list is the list
    // handed to the adapter.
    var tournamentDetails: MarketPlaceDetailsData? = null
        private set

    // Request code for the add-post-details screen, separate from the picker's 188; inside
    // onActivityResult the parameter hides it, so it is read as this.requestCode.
    private val requestCode = 3
    // Replaced as a whole by each picker result and trimmed by removeSelectedPath.
    private var selectionList = ArrayList<LocalMedia>()
    // Set by removePhoto while the delete request is running.
    var progressDialog: Dialog? = null
        private set
    // Starts as false and is only given non-null values, so the !! reads in this class do not fail
    // on it.
    var isTournamentEdit: Boolean? = false
        private set

    /**
     * Opens the image picker for up to [maxSelection] photos with the current selection passed in;
     * the result comes back in onActivityResult with request code 188.
     */
    fun directStartPicturePickerActivity(maxSelection: Int) {
        val selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_style)
                .maxSelectNum(maxSelection)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectionList)
                .minimumCompressSize(100)
        selectionModel.forResult(188)
    }

    fun initListeners() {
        rvCategory.addOnItemTouchListener(MediaItemClickListener(this))
        btnCancel.setOnClickListener(ChooseImageBackClickListener(this))

        btnNext.setOnClickListener(ChooseImageClickListener(this))
    }

    // Must run after setContentView, because it touches the synthetic views viewHeader and
    // rvCategory.
    fun loadInitialData() {
        viewHeader.visibility = View.GONE
        if (intent != null && intent.hasExtra("market_place_setting_data"))
            settingData = intent.extras?.get("market_place_setting_data") as SettingData?

        if (intent != null && intent.hasExtra("market_place_data")) {
            tournamentDetails = intent.extras?.get("market_place_data") as MarketPlaceDetailsData?
        }
        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            isTournamentEdit = intent!!.extras!!.getBoolean("is_tournament_edit")
        }
        // Edit mode with a post shows its media in the grid; every other case goes straight to the
        // picker.
        if (isTournamentEdit!! && tournamentDetails != null) {
            tournamentDetails?.marketPlaceMedia?.let {
                rvCategory.layoutManager = GridLayoutManager(this, 3)
                mAdapter = MediaAdapter(R.layout.raw_media, it)
                mAdapter?.isAdmin = true
                mAdapter?.isEditable = true
                // The placeholder is added before the adapter is attached, so the first layout
                // already includes it.
                addPlaceholderIfBelowLimit()
                mAdapter?.uploadPath = "marketplace/"
                rvCategory.adapter = mAdapter

            }
        } else {
            directStartPicturePickerActivity(settingData?.photosselectionlimit ?: 5)

        }
    }

    // Example with a limit of 5: three photos get a placeholder as a fourth item, and a second
    // call adds nothing because the last item already has id -1. Five photos get no placeholder.
    // The count includes any placeholder already present.
    fun addPlaceholderIfBelowLimit() {
        mAdapter?.let {
            val currentCount = it.data.size
            val maxLimit = settingData?.photosselectionlimit ?: 5

            if (currentCount < maxLimit) {
                val addMediaModel = Media()
                addMediaModel.mediaId = -1
                if (it.data.size == 0) {
                    it.data.add(addMediaModel)
                } else {
                    // Check if the last item already has mediaId == -1
                    val lastItem = it.data[it.data.size - 1]
                    if (lastItem.mediaId != -1) {
                        it.data.add(addMediaModel)
                    }
                }
            }
        }
    }

    /**
     * Photo limit from settings (5 by default) minus [alreadySelectedImages], plus the current picker selection
     */
    fun remainingSelectionCount(alreadySelectedImages: Int): Int {
        val maxLimit = settingData?.photosselectionlimit ?: 5
        val remaining = maxLimit - alreadySelectedImages

       // Example: limit 5 with 3 already selected gives 2, and a current selection of 2 images
       // raises the result to 4.
       return remaining + selectionList.size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片、视频、音频选择结果回调
                selectionList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                // In edit mode the new result replaces earlier local picks: the trailing item is
                // dropped, all non-http entries are pruned, and each picked image is appended.
                if (isTournamentEdit!!) {
                    mAdapter?.let { adapter ->
                        //remove add new item and add new selected images again - add new item will always be there at last position
                        adapter.data.removeAt(adapter.data.size - 1)

                        pruneLocalMedia()

                        for (i in 0 until selectionList.size) {
                            var mediaModel = Media()
                            mediaModel.mediaUrl = selectionList[i].path
                            mediaModel.mediaType = selectionList[i].pictureType
                            mediaModel.isPhoto = 1
                            // Skips a new entry that is equal to one already in the post's list.
                            if (!tournamentDetails?.marketPlaceMedia!!.contains(mediaModel)) {
                                tournamentDetails?.marketPlaceMedia!!.add(mediaModel)
                            }
                        }

                        adapter.notifyDataSetChanged()
                        // Runs after the merge, so the placeholder again ends up last, and only
                        // while the count is under the limit.
                        addPlaceholderIfBelowLimit()
                    }
                } else {
                    // New-post mode moves straight on to the details screen with the selection.
                    launchAddPostDetails()
                }
            }else if (requestCode == this.requestCode) {
                setResult(RESULT_OK,data)
                finish()
            }
        } else if (resultCode == RESULT_CANCELED) {
           if(requestCode == 188) {
               // A cancelled picker in new-post mode only plays the back transition.
               if (!isTournamentEdit!!)
                   AppUtils.applyBackTransition(this)
           }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.applyBackTransition(this)
    }

    // Crashlytics is started before the layout is set; loadInitialData must come before
    // initListeners and after setContentView.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_choose_category)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val title = getString(R.string.title_add_photos)
        this@ActivityChooseImageKt.title = title

        loadInitialData()
        initListeners()

        // A failure in analytics logging is printed and does not stop the screen from opening.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Market_place_choose_image")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // With an action bar, the title is wrapped in a span that covers its full length and passed to
    // the action bar and AppUtils; without one, the platform default is used.
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val mString = SpannableString(title)
            mString.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, mString.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(mString)
            AppUtils.setActionBarTitle(mString.toString(), supportActionBar,this)

        }
        else
            super.setTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    // The home button runs the back logic, including its transition, and then still falls through
    // to the default handling.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The static flag reports that the user came back from the details screen with back; in
        // new-post mode the picker then reopens. The flag is cleared on every resume so it is
        // acted on only once.
        if (ActivityAddPostDetailsKt.backPressed) {
            if(!isTournamentEdit!!)
                directStartPicturePickerActivity(settingData?.photosselectionlimit ?:5)
        }
        ActivityAddPostDetailsKt.backPressed = false
    }

    /**
     * Cancels pending API calls when the screen stops
     */
    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("getMarketPlaceFormData")
        ApiCallManager.cancelCall("removePhotoFromPost")
    }

    // "add_post_request" must be in this screen's extras, since it is read with !!, while
    // "seller_info" may be missing.
    fun launchAddPostDetails() {
        val addPostDetailsIntent = Intent(this, ActivityAddPostDetailsKt::class.java)
        addPostDetailsIntent.putExtra("add_post_request", intent.extras!!.get("add_post_request") as Parcelable)
        addPostDetailsIntent.putExtra("market_place_setting_data", settingData)
        addPostDetailsIntent.putExtra("seller_info", intent.extras?.get("seller_info") as Parcelable?)
        // Edit mode sends the whole media list, remote URLs included; new-post mode sends only the
        // images converted from selectionList.
        if(isTournamentEdit!!) {
            addPostDetailsIntent.putExtra("market_place_data", tournamentDetails)
            addPostDetailsIntent.putExtra("is_tournament_edit", isTournamentEdit!!)
            addPostDetailsIntent.putParcelableArrayListExtra("image_list", tournamentDetails?.marketPlaceMedia)
        }
        else
            addPostDetailsIntent.putParcelableArrayListExtra("image_list", toMediaList())

        // Uses request code 3, so a successful result from that screen closes this one through
        // onActivityResult.
        startActivityForResult(addPostDetailsIntent, requestCode)
        AppUtils.applyForwardTransition(this, true)
    }

    // The dialog listener holds the position and id, so the deletion can be carried out once the
    // user confirms.
    fun confirmRemovePhoto(imageId: Int?, adapterPosition: Int) {
        val confirmListener = MediaDeleteDialogListener(this, adapterPosition, imageId)

        AppUtils.showConfirmationDialog(this,
                getString(R.string.remove),
                getString(R.string.remove_city_confirmation,"this Image"),
                "YES",
                "NO",
                confirmListener,
                true)
    }

    fun removePhoto(imageId: Int?, adapterPosition: Int) {
        // A null id ends the call without a request or a progress dialog.
        if (imageId == null) return
        val call = NorviRex.apiClient.removePhotoFromPost(AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken, imageId.toString())
        progressDialog = AppUtils.showProgressDialog(this, true)
        // Uses the "removePhotoFromPost" tag, which onStop cancels.
        ApiCallManager.enqueue("removePhotoFromPost", call, ChooseImageCallback(this, adapterPosition))
    }

    // Example: five photos and no placeholder; removing position 2 leaves four items, a
    // placeholder is appended as a fifth, and notifyItemInserted(4) is sent.
    fun removeMediaAt(mediaPosition: Int) {
        mAdapter!!.let {
            it.data.removeAt(mediaPosition)
            // When the list becomes empty, a full refresh is sent instead of a single-item
            // removal.
            if (it.data.size > 0)
                it.notifyItemRemoved(mediaPosition)
            else
                it.notifyDataSetChanged()

        }
        val sizeBeforeTile = mAdapter!!.data.size
        addPlaceholderIfBelowLimit()
        if (mAdapter!!.data.size > sizeBeforeTile)
            mAdapter!!.notifyItemInserted(sizeBeforeTile)
    }

    fun removeSelectedPath(removeItem: String?) {
         // Matches paths case-insensitively and removes only the first match; the break stops the
         // loop before indices shift past the removal.
         for (i in 0..selectionList.size-1) {
            val localImage = selectionList[i]
           if (removeItem!!.equals(localImage.path, ignoreCase = true)) {
                selectionList.removeAt(i)
               break
            }
        }
    }

    /**
     * Removes media whose url does not contain "http" from the post's media list, keeping remote ones
     */
    fun pruneLocalMedia() {
        val media = tournamentDetails!!.marketPlaceMedia
        // Walks from the end so that removing an item does not move any index still to be visited.
        for (i in media!!.size - 1 downTo 0) {
            val mediaModel = media[i]
            if (mediaModel.mediaUrl!!.contains("http"))
                continue
            media.removeAt(i)
        }
    }

    // Builds one photo Media for each picker result, in order, from its path and picture type;
    // mediaId is left at its default.
    fun toMediaList() : ArrayList<Media> {
        val mediaList = ArrayList<Media>()
        for (i in 0..selectionList.size-1) {
            val mediaModel = Media().apply {
                mediaUrl = selectionList[i].path
                mediaType = selectionList[i].pictureType
                isPhoto = 1
            }
            mediaList.add(mediaModel)
        }

        return mediaList
    }

    // The names the screen's callbacks and listeners use for the members above.
    val mediaAdapter get() = mAdapter
    val marketPlaceDetails get() = tournamentDetails

    // Returns the edit-mode flag.
    fun canAddMedia() = isTournamentEdit
    // Opens the add-post-details screen rather than the picker.
    fun openImagePicker() = launchAddPostDetails()
    fun removeMedia(imageId: Int?, adapterPosition: Int) = confirmRemovePhoto(imageId, adapterPosition)
    fun deleteRemoteMedia(imageId: Int?, adapterPosition: Int) = removePhoto(imageId, adapterPosition)
    // Removes the matching path from selectionList; nothing is added.
    fun addImageUrl(path: String?) = removeSelectedPath(path)
    fun launchMediaPicker(maxSelection: Int) = directStartPicturePickerActivity(maxSelection)
    // Returns remainingSelectionCount for the given position, not a media id.
    fun getMediaIdAt(position: Int) = remainingSelectionCount(position)
}
