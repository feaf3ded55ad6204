/*
 * Shows a list of gallery images fetched from the server and lets the user pick one and download
 * its image. The intent extras "galleryType" and "galleryFor" are read in setupViews and then
 * decide the endpoint, the request filter and the list layout. loadGallery sends the request with
 * GalleryResponseCallback, and swipe-to-refresh repeats it. The selected position lives in the
 * adapter, and both selectedGallery and startDownload use it as an index into galleryItems.
 * checkStoragePermissions shows an alert when storage access is missing, and a later
 * READ_EXTERNAL_STORAGE grant triggers startDownload.
 */
package com.norvirex.norvirex.tournament

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.GalleryModelKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.core.common.util.AvatarDownloadTask
import app.tournament.ui.GalleryAdapter
import app.tournament.ui.GalleryItemClickListener
import app.tournament.ui.GalleryNextClickListener
import app.tournament.ui.GalleryPermissionListener
import app.tournament.ui.GalleryResponseCallback
import app.tournament.ui.GalleryResultHandler
import app.tournament.ui.NoOpClickListener
import app.logging.Logger
import kotlinx.android.synthetic.main.fragment_my_match.*

class SelectTournamentGalleryKt : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    private var selectedIndex = 0
    var progressDialog: Dialog? = null
    var adapter: GalleryAdapter? = null
    // Assigned only in startDownload, so reading it before the first download throws
    // UninitializedPropertyAccessException.
    lateinit var download: AvatarDownloadTask
    // Set to true when a read grant arrives and never reset, so later results with the storage
    // request code also start a download.
    private var readPermissionGranted: Boolean = false
    // Created lazily by findViewCached and keyed by view id.
    private var viewCache : HashMap<Int,View?>? = null
    // onRequestPermissionsResult handles only results that carry this code and passes all others
    // to super.
    val STORAGE_PERMISSION_REQUEST_CODE = 1
    // Indexed by adapter.selectedPos, so list positions must match the adapter's item order.
    var galleryItems = ArrayList<GalleryModelKt>()
    // The item picked in the list, or null while none is.
    val selectedGallery: GalleryModelKt?
        get() = adapter?.let { if (it.selectedPos >= 0) galleryItems[it.selectedPos] else null }
    // galleryType and galleryFor stay empty until setupViews copies them from the intent extras.
    private var galleryType = ""
    private var galleryFor = ""

    override fun onRefresh() {
        loadGallery(galleryType)
    }

    /**
     * method to check storage permission, ask if permission not found
     */
    fun checkStoragePermissions(): Boolean {
        // Below API 23 there are no runtime permissions, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

            val permissionList = ArrayList<String>()
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // For example, if write is granted but read is not, the list holds only
            // READ_EXTERNAL_STORAGE, the alert is shown and false tells the caller not to proceed
            // yet.
            if (permissionList.isNotEmpty()) {
                //request the permission if permission not granted
                val ec = GalleryPermissionListener(this,permissionList)
                AppUtils.showAlertWithImage(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg),
                    getString(R.string.im_ok), getString(R.string.not_now), ec)
                return false
            }
        }
        return true
    }

    // load gallery items
    private fun loadGallery(type: String) {
        var call : retrofit2.Call<JsonObject>
        // tournament gallery or team gallery
        call = if (galleryFor.equals("tournament", true))
            NorviRex.apiClient.getTournamentGallery(AppUtils.getApiHeader(this), NorviRex.getInstance().authToken, type)
        else
            NorviRex.apiClient.getTeamGallery(AppUtils.getApiHeader(this), NorviRex.getInstance().authToken, type)

        // The reference is replaced on every load, so only the latest dialog is kept here.
        progressDialog = AppUtils.showProgress(this, true)
        // Both endpoints are sent under the same tag, "getTournamentGallery".
        ApiCallManager.enqueue("getTournamentGallery", call, GalleryResponseCallback(this, type))
    }

    private fun setupViews() {
        val data = intent.extras
        // Both extras must exist and be Strings, because the !! and the casts throw otherwise.
        galleryType = data!!.get("galleryType") as String
        galleryFor = data!!.get("galleryFor") as String

        btnDone.visibility = View.GONE
        swipeLayout.setOnRefreshListener(this)
        // Configure the refreshing colors
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color,
            R.color.orange_dark, R.color.blue)

        rvTeams.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color_old))

        // "logo", in any letter case, gives a two-column grid, and every other type gives a
        // vertical list.
        if (galleryType.equals("logo", true))
            rvTeams.layoutManager = GridLayoutManager(this,2)
        else
            rvTeams.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        rvTeams.addOnItemTouchListener(GalleryItemClickListener(this))

        btnDone.setOnClickListener(GalleryNextClickListener(this))

        btnAddOrSearch.setOnClickListener(NoOpClickListener)
    }

    /**
     * Download the image of the selected gallery item.
     */
    fun startDownload() {
        // A negative selectedPos means nothing is selected, so nothing happens, and adapter!!
        // throws if no adapter has been set yet.
        if (adapter!!.selectedPos >= 0) {
            // A new task is built for each call, and it reports its result through
            // downloadHandler.
            download = AvatarDownloadTask(this,downloadHandler)
            download.execute(galleryItems[adapter!!.selectedPos].url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_my_match)

        // init actionbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.title_activity_gallery))

        // setupViews must run first because loadGallery reads the galleryFor and galleryType
        // values it sets.
        setupViews()
        loadGallery(galleryType)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    // Home finishes the activity through AppUtils, and every item still falls through to super.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        if (id == android.R.id.home) {
            AppUtils.finishActivity(this)
        }
        return super.onOptionsItemSelected(item)
    }

    // Built at construction with this activity and handed to every AvatarDownloadTask.
    private var downloadHandler: Handler = GalleryResultHandler(this)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty result array skips the loop, but the readPermissionGranted check below
            // still runs with its earlier value.
            if (grantResults.isNotEmpty()) {
                val permissionsCount = permissions.size
                // permissions and grantResults are parallel arrays, so index i pairs each
                // permission with its result.
                for (i in 0 until permissionsCount) {
                    if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        // check whether storage permission granted or not.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            Logger.debug("msg", "storage granted")
                    } else if (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        // check whether read permission granted or not.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.debug("msg", "READ granted")
                            readPermissionGranted = true
                        }
                    }
                }
            }

            // Only a read grant starts the download, while a write result is only logged.
            if (readPermissionGranted)
                startDownload()
        }
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * method to show and hide empty view
     */
    fun toggleEmptyView(showEmptyView: Boolean, msgEmpty: String) {
        // The empty state hides btnAddOrSearch even though its text is also set here.
        if (showEmptyView) {
            layoutTeamData.visibility = View.GONE
            layoutEmptyView.visibility = View.VISIBLE
            btnAddOrSearch.visibility = View.GONE
            tvMsgEmpty.text = msgEmpty
            btnAddOrSearch.text = getString(R.string.title_activity_add_rounds)
        } else {
            layoutTeamData.visibility = View.VISIBLE
            layoutEmptyView.visibility = View.GONE
        }
    }

    //------------------------------------------
    // for cache views
    //------------------------------------------
    fun findViewCached(id : Int) : View? {
        // The map stores null results too, so a missing id is looked up again on each call: the
        // first call for an id runs findViewById, and later calls return the stored view.
        if (viewCache == null)
            viewCache = HashMap()

        var v = viewCache!![id]
        if (v == null) {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            v = view
        }
        return v
    }
}
