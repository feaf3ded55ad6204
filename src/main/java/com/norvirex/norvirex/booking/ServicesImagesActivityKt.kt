/*
 * An activity that shows a two-column, admin-mode grid of photos for one academy, shop or ground,
 * chosen by the integer type id in the launching intent. From there the user can add photos
 * through the camera, remove photos and publish the entity. onCreate reads the extras, wires the
 * views, derives the title, entity type and upload folder from the type id, and creates the picker
 * and cropper helpers. It then loads photos from the server for academies, or from the place-photo
 * service for the other types. Many actions run through listener and callback objects that hold
 * this activity and call back into its public methods, such as uploadMedia, deletePhoto,
 * downloadGooglePhoto and showSuccessMessage. Every displayed photo lives in mediaList, which the
 * adapter renders.
 */
package com.norvirex.norvirex.booking

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import app.ui.handlers.LoadCallbacks
import app.scorecard.listeners.MediaAdapter
import app.booking.ui.CameraPermissionListener
import app.booking.ui.MediaRemoveDialogListener
import app.booking.ui.MediaUploadClickListener
import app.booking.ui.PlacePhotoLoadListener
import app.booking.ui.PlacePhotoMetadataListener
import app.booking.ui.ServiceImageRemoveCallback
import app.booking.ui.ServiceImagesLoadCallback
import app.booking.ui.ServicesDialogListener
import app.booking.ui.ServicesImagesDeleteClickListener
import app.booking.ui.ServicesImagesCropCallback
import app.booking.ui.ServicesImagesNavigationListener
import app.booking.ui.ServicesImagesPickCallback
import app.booking.ui.ServicesUploadCallback
import app.booking.ui.ServicesUploadResultCallback
import app.booking.ui.UploadPhotosClickListener
import app.media.ImageCropper
import app.media.ImagePicker
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.model.Media
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.PlacePhotoMetadata
import com.google.android.libraries.places.compat.Places
import kotlinx.android.synthetic.main.activity_coaches.*
import java.io.File
import java.io.FileOutputStream

/**
 * Implements LoadCallbacks: onFinish goes through the camera permission check, while onLoadStart
 * starts the camera directly, and onSuccess and onFailure do nothing.
 */
class ServicesImagesActivityKt : AppCompatActivity(), LoadCallbacks {
    /**
     * Holds the progress dialog from the latest publish, delete or academy-load request;
     * uploadMedia keeps its own dialog instead and hands it to its callback.
     */
    internal var progressDialog: Dialog? = null
    
    /**
     * Null until onCreate builds it over mediaList, so members that use it with !! must run after
     * onCreate.
     */
    var adapter: MediaAdapter? = null
    
    /**
     * Defaults to 0 when the extra is absent; it is sent as the entity id for academies, shops and
     * grounds alike, both in uploadMedia and in publishing.
     */
    private var academyId: Int = 0
    private var cityId: Int = 0
    /**
     * Selects titles, endpoints and messages; deletePhoto, showSuccessMessage and showEmptyView
     * treat every value other than 1 and 2 as a ground.
     */
    var typeId: Int = 0
    
    /**
     * Read only in showSuccessMessage, where both this flag and isActive must equal 1 for the
     * published academy message.
     */
    private var isPublished: Int = 0
    private var isActive: Int = 0
    /**
     * Assigned in initPickers during onCreate; the lifecycle forwards below would throw if they
     * reached it before that.
     */
    private lateinit var mediaHelper: ImagePicker
    lateinit var imagePicker: ImageCropper
    
    var photoFile: File? = null
    lateinit var photosDataList: ArrayList<PlacePhotoMetadata>
    private lateinit var geoDataClient: GeoDataClient
    /**
     * Sent to the publish endpoint; it stays empty when the type id is not 1, 2 or 3.
     */
    private var entityType = ""
    
    /**
     * Stays empty when the intent has no place id, which makes fetchPlacePhotos show the empty
     * state instead of querying.
     */
    var placeId: String? = ""
    /**
     * Compared in onRequestPermissionsResult; results for any other request code are forwarded to
     * mediaHelper.
     */
    val cameraPermissionRequestCode = 23
    
    /**
     * The Media list.
     */
    val mediaList = ArrayList<Media>()
    
    /**
     * The Pending media list.
     */
    val pendingMediaList = ArrayList<Media>()
    
    
    /**
     * Only RESULT_OK results reach the helpers, and both receive each of them whatever the request
     * code; cancelled results are dropped here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mediaHelper.onActivityResult(requestCode, resultCode, data)
            imagePicker.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_coaches)
        
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        
        // The academy id is optional, but the type and city extras below are required, because the
        // unchecked casts need Int values to be present.
        if (intent.hasExtra("extra_academy_id")) {
            academyId = intent.extras!!.getInt("extra_academy_id")
        }
        
        
        typeId = intent.extras!!["extra_type_ID"] as Int
        cityId = intent.extras!!["city_id"] as Int
        // getIntExtra defaults to 0, so absent flags count as unpublished and inactive.
        isPublished = intent.getIntExtra("extra_is_published", 0)
        isActive = intent.getIntExtra("extra_is_active", 0)
        
        if (intent.hasExtra("extra_place_id")) {
            placeId = intent.extras!!["extra_place_id"] as String?
        }
        
        // Created before fetchPlacePhotos and downloadGooglePhoto, which both depend on it.
        geoDataClient = Places.getGeoDataClient(this)
        
        setupViews()
        // Type ids: 1 = academy, 2 = shop, 3 = ground
        val uploadPath: String =
            when (typeId) {
                // Each branch sets the title through the overridden setTitle and sets entityType,
                // and its last expression is the upload folder. For example, typeId 2 gives SHOP
                // and shop/, while an unknown id leaves both empty.
                1 -> {
                    title = getString(R.string.academy_photos)
                    entityType = "ACADEMY"
                    "coaching_center/"
                }
                2 -> {
                    entityType = "SHOP"
                    title = getString(R.string.shop_photos)
                    "shop/"
                }
                3 -> {
                    entityType = "GROUND"
                    title = getString(R.string.grounds_photos)
                    "ground_media/"
                }
                else -> {
                    ""
                }
            }
        
        // Helpers are created before any activity result, permission result or state restore is
        // forwarded to them.
        initPickers()
        
        // The adapter shares the same mediaList instance, so additions followed by
        // notifyDataSetChanged appear in the grid.
        adapter = MediaAdapter(R.layout.raw_media, mediaList).apply {
            isAdmin = true
            this.uploadPath = uploadPath
        }
        
        rvCoaches.adapter = adapter
        
        // Academy photos come from the server; shop and ground photos come from the place service,
        // with a null place id turned into an empty string.
        if (typeId == 1)
            loadAcademyPhotos()
        else
            fetchPlacePhotos(placeId ?: "")
        
    }
    
    /**
     * Reuses a shared menu, hiding the coach and academy actions so that only add-photo shows.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_coach, menu)
        
        val itemCoach = menu.findItem(R.id.action_add_coach)
        val itemAcademy = menu.findItem(R.id.action_add_academy)
        val itemPhoto = menu.findItem(R.id.action_add_Photo)
        
        itemCoach.isVisible = false
        itemAcademy.isVisible = false
        itemPhoto.isVisible = true
        
        
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        
        // Both handled items still fall through to super, so the return value comes from the
        // framework.
        if (id == android.R.id.home) {
            AppUtils.finishActivity(this)
        } else if (id == R.id.action_add_Photo) {
            openImagePicker()
        }
        
        return super.onOptionsItemSelected(item)
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        if (requestCode == cameraPermissionRequestCode) {
            // Requires exactly one granted result; an empty array, as from a cancelled request,
            // also leads to the toast.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show()
            }
        } else {
            mediaHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    
    
    /**
     * This runs after onCreate, so the helpers already exist when they restore their saved state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mediaHelper.restoreState(savedInstanceState)
        imagePicker.restoreState(savedInstanceState)
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        
        mediaHelper.saveState(outState)
        imagePicker.saveState(outState)
    }
    
    
    /**
     * The layout is shared with other screens, so the save button is relabeled and every click is
     * routed to a listener object that holds this activity.
     */
    private fun setupViews() {
        btnSave.text = getString(R.string.review_and_publish)
        
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
        rvCoaches.layoutManager = layoutManager
        
        rvCoaches.addOnItemTouchListener(ServicesImagesDeleteClickListener(this))
        
        btnSaveCancel.setOnClickListener(MediaUploadClickListener(this))
        
        btnSave.setOnClickListener(UploadPhotosClickListener(this))
        
        ivAction.setOnClickListener(ServicesImagesNavigationListener(this))
        
    }
    
    /**
     * The picker and the cropper each report through their own callback object bound to this
     * activity.
     */
    private fun initPickers() {
        mediaHelper = ImagePicker(this)
        mediaHelper.setListener(ServicesImagesPickCallback(this))
        imagePicker = ImageCropper(this)
        imagePicker.setListener(ServicesImagesCropCallback(this))
    }
    
    private fun showCameraPermissionRationale() {
        val listener = CameraPermissionListener(this)
        AppUtils.showPermissionRationaleDialog(this, R.drawable.camera_graphic, getString(R.string.permission_title), getString(R.string.camera_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), listener)
    }
    
    fun openImagePicker() {
        AppUtils.showImageChooserDialog(this, this, false, getString(R.string.title_select_photo))
    }
    
    /**
     * Runs for the title assignments in onCreate. With an action bar, the text is copied into a
     * SpannableString covering its full length and passed both to the bar and to
     * AppUtils.setActionBarTitle; without one, the framework title is used.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular),
                    0, spannableTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(spannableTitle)
            AppUtils.setActionBarTitle(spannableTitle.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
        
    }
    
    /**
     * Type 1 picks the published message only when both flags are 1, so isPublished=1 with
     * isActive=0 gives the plain academy message. Type 2 gets the shop text, and any other type
     * gets the ground text.
     */
    fun showSuccessMessage() {
        val listener = ServicesDialogListener(this)
        val message =
            when (typeId) {
                1 -> {
                    if (isPublished == 1 && isActive == 1)
                        getString(R.string.success_register_academy_msg_published)
                    else
                        getString(R.string.success_register_academy_msg)
                }
                2 -> getString(R.string.success_register_shop_msg)
                else -> getString(R.string.success_register_ground_msg)
            }
        
        AppUtils.showAlertDialog(this, "", message, getString(R.string.btn_ok), "", listener, false)
        
    }
    
    /**
     * Caps captured images at 1000 by 1000 before starting the camera.
     */
    fun startCamera() {
        mediaHelper.setMaxSize(1000, 1000)
        mediaHelper.startCamera(this)
    }
    
    /**
     * Publishes the entity identified by academyId and entityType, with the progress dialog shown
     * before the call is queued.
     */
    fun publishEcoSystem() {
        val call = NorviRex.apiClient.updateEcoSystemForPublish(AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                academyId, entityType)
        
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("deleteTeamFromTournament", call, ServicesUploadCallback(this))
        
    }
    
    /**
     * The delete endpoint follows the type id, the media id is sent as a string, and the adapter
     * position is handed to the result callback.
     */
    fun deletePhoto(mediaId: Int, position: Int) {
        val call = when (typeId) {
            1 -> NorviRex.apiClient.removePhotoFromAcademy(AppUtils.getDeviceId(this),
                    NorviRex.getInstance().authToken,
                    mediaId.toString())
            2 -> NorviRex.apiClient.removePhotoFromShop(AppUtils.getDeviceId(this),
                    NorviRex.getInstance().authToken,
                    mediaId.toString())
            else -> NorviRex.apiClient.removePhotoFromGround(AppUtils.getDeviceId(this),
                    NorviRex.getInstance().authToken,
                    mediaId.toString())
        }
        
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("deleteTeamFromTournament", call, ServiceImageRemoveCallback(this, position))
        
    }
    
    override fun onSuccess() {
    
    }
    
    override fun onFailure() {
    
    }
    
    override fun onFinish() {
        checkCameraPermission()
    }
    
    /**
     * When the permission is missing, a rationale dialog is shown instead of the camera; when it
     * is granted, the camera opens at once.
     */
    private fun checkCameraPermission() {
        val permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale()
        } else {
            startCamera()
        }
    }
    
    /**
     * Loads the academy's photos by academyId; results go to ServiceImagesLoadCallback.
     */
    private fun loadAcademyPhotos() {
        val call = NorviRex.apiClient.getAcademyPhotos(AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                academyId)
        
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getAllRounds", call, ServiceImagesLoadCallback(this))
    }
    
    /**
     * A null or empty place id shows the empty state and returns without a query; otherwise the
     * photo metadata goes to PlacePhotoMetadataListener.
     */
    fun fetchPlacePhotos(placeId1: String?) {
        if (AppUtils.isEmptyString(placeId1)) {
            showEmptyView(true, "")
            return
        }
        geoDataClient.getPlacePhotos(placeId1 ?: "").addOnCompleteListener(PlacePhotoMetadataListener(this))
    }
    
    /**
     * Deletion waits for this dialog; the listener receives both the media and its grid position.
     */
    fun confirmDeletePhoto(media: Media, position: Int) {
        val listener = MediaRemoveDialogListener(this, media, position)
        AppUtils.showAlertDialog(this, getString(R.string.mnu_title_delete), getString(R.string.alert_msg_delete_photo),
                "YES", "NO", listener, true)
    }
    
    /**
     * Puts the single academyId into exactly one of three optional id fields by type. For example,
     * typeId 3 sets only groundIdRequest, and an unknown type sends all three as null.
     */
    fun uploadMedia(path: String, isFromQueue: Boolean, returnResult: Boolean) {
        var academyIdRequest: Int? = null
        var groundIdRequest: Int? = null
        var shopIdRequest: Int? = null
        if (typeId == 1) {
            academyIdRequest = academyId
        } else if (typeId == 3) {
            groundIdRequest = academyId
        } else if (typeId == 2) {
            shopIdRequest = academyId
        }
        
        val body = ProgressRequestBody.createMultipartBodyPart(File(path), null)
        
        val pDialog = AppUtils.showProgress(this, true)
        
        // When logged out, no access token is sent; otherwise currentUser must be non-null for the
        // !! to hold.
        val call = NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(this), if (NorviRex.getInstance().isLoggedOut) null else NorviRex.getInstance().currentUser!!.accessToken, null, null, null,
                null, null, null, academyIdRequest, groundIdRequest, shopIdRequest, null, null, body)
        
        // The local progress dialog and both flags travel with the callback, which receives the
        // upload result.
        ApiCallManager.enqueue("upload_media", call,
                ServicesUploadResultCallback(this, pDialog, isFromQueue, returnResult))
    }
    
    /**
     * Showing the empty state also makes the action icon visible and picks the detail text by
     * type, with non-1, non-2 types using the ground text.
     */
    fun showEmptyView(show: Boolean, message: String) {
        if (show) {
            viewEmpty.visibility = View.VISIBLE
            // If setting the image throws, the error is logged and the title and detail text are
            // still set.
            try {
                ivImage.setImageResource(R.drawable.media_blankstate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            tvTitle.setText(R.string.no_media_title)
            ivAction.visibility = View.VISIBLE
            
            if (typeId == 1)
                tvDetail.setText(R.string.no_academy_photo_message)
            else if (typeId == 2)
                tvDetail.setText(R.string.no_shop_photo_message)
            else
                tvDetail.setText(R.string.no_ground_photo_message)
            
        } else {
            viewEmpty.visibility = View.GONE
        }
    }
    
    /**
     * Unlike onFinish, this starts the camera with the 1000 limit without checking permission
     * first.
     */
    override fun onLoadStart() {
        mediaHelper.setMaxSize(1000, 1000)
        mediaHelper.startCamera(this)
    }
    
    /**
     * Requests the bitmap for one metadata entry; the completed task goes to
     * PlacePhotoLoadListener.
     */
    fun downloadGooglePhoto(photo: PlacePhotoMetadata) {
        geoDataClient.getPhoto(photo).addOnCompleteListener(PlacePhotoLoadListener(this))
    }
    
    /**
     * Writes the bitmap as a uniquely named JPEG at quality 85 in the cache directory, then shows
     * the bottom bar, hides the empty state and adds the file path to the grid. createTempFile
     * runs outside the try, so its exceptions reach the caller. If writing fails inside the try,
     * the view changes and the list addition are skipped.
     */
    fun saveBitmapToCache(bitmap: Bitmap) {
        val cacheDirectory = cacheDir
        val outputFile = File.createTempFile("googlePhoto-" + System.currentTimeMillis(), ".jpg", cacheDirectory)
        try {
            val fOut = FileOutputStream(outputFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
            fOut.close()
            
            layBottom.visibility = View.VISIBLE
            showEmptyView(false, "")
            
            mediaList.add(Media(outputFile.absolutePath))
            adapter!!.notifyDataSetChanged()
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
    }
    
}
