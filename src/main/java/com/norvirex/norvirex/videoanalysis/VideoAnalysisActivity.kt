/*
 * Lists the user's video analyses in a paged RecyclerView, uploads picked videos to S3, and lets
 * the user download or delete entries. In onCreate, with a network, it requests S3 credentials;
 * the bucketName, accessKeyId, secretAccessKey and region fields must be filled before
 * initCredentials runs, since it leads through initS3Client to initTransferUtility, each reading
 * what the previous step set. Adding a video runs through the permission check, team and player
 * selection, a naming dialog, addPlayersToVideo, then picking a file and a thumbnail. Server
 * results go to callback classes that receive this activity, so they share its public fields such
 * as videoList, adapter, lastResponse and the paging flags.
 */
package com.norvirex.norvirex.videoanalysis

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.VideoAnalysisModelKt
import com.norvirex.norvirex.scorecard.VideoNameDialogFragment
import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.logging.Logger as AppLogger

import app.db.VideoAnalysisTable
import app.videoanalysis.BatchMappingCallback
import app.videoanalysis.ItemRemoveCallback
import app.videoanalysis.LoadMoreRunnable
import app.videoanalysis.OpenTeamSelectClickListener
import app.videoanalysis.OpenTeamSelectListener
import app.videoanalysis.PermissionClickListener
import app.videoanalysis.S3CredentialsCallback
import app.videoanalysis.ThumbSelectionCallback
import app.videoanalysis.VideoItemClickListener
import app.videoanalysis.VideoListCallback
import app.videoanalysis.VideoSyncCallback
import app.videoanalysis.VideoAnalysisAdapter
import app.videoanalysis.VideoUploadListener
import android.app.ProgressDialog
import kotlin.jvm.internal.Ref

import java.io.File

import kotlinx.android.synthetic.main.activity_video_analysis_acivity.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the adapter's load-more hook, so scrolling to the list end calls onLoadMoreRequested.
 */
class VideoAnalysisActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var bucketName: String
    lateinit var accessKeyId: String
    lateinit var secretAccessKey: String
    lateinit var region: String
    lateinit var s3Client: AmazonS3
    lateinit var transferUtility: TransferUtility
    /**
     * Must hold the current video's id before createVideoModel or uploadVideoFile run, because
     * both prefix stored names and the S3 key with it.
     */
    var pendingVideoId: Long=0
    var adapter: VideoAnalysisAdapter? = null
    var videoList: ArrayList<VideoAnalysisModelKt> = ArrayList()
    /**
     * Paging gate read by onLoadMoreRequested, which pages only while this is true; fetchVideoList
     * sets it to false.
     */
    var isInitialLoad: Boolean = false
    /**
     * Last list response; its page data gives the next page number and datetime that
     * onLoadMoreRequested passes on.
     */
    var lastResponse: BaseResponse? = null
    /**
     * Set true by fetchVideoList; while true, onLoadMoreRequested starts no new fetch.
     */
    var isLoadingMore: Boolean = false
    var videoDirectory: File? = null

    /**
     * Matched in onRequestPermissionsResult; it equals selectTeamRequestCode, but that code is
     * matched only in onActivityResult.
     */
    val permissionRequestCode = 1

    /**
     * Set only when a read grant arrives and never cleared here, so one grant keeps later
     * permission results opening team selection.
     */
    var readPermissionGranted = false
    /**
     * Returns true below API 23 or when both storage permissions are granted; otherwise shows the
     * rationale dialog and returns false, so callers must wait for PermissionClickListener's path
     * before continuing.
     */
    fun checkStoragePermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            //check for storage permission
            val writePermissionCheck = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readPermissionCheck =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            val cameraPermissionCheck =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                )

            val permissionList = java.util.ArrayList<String>()

            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission is
            // still missing.
            if (writePermissionCheck != 0) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (readPermissionCheck != 0) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }


            // Example: write granted, read denied gives a list holding only READ_EXTERNAL_STORAGE,
            // the dialog is shown, and the method returns false.
            if (permissionList.isNotEmpty()) {
                AppUtils.showDialog(this@VideoAnalysisActivity, R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    PermissionClickListener(this, permissionList)
                )
                return false
            }
        }
        return true
    }
    /**
     * Builds the path <external storage>/<app name>/videos/ and creates any missing folders;
     * mkdirs' result is ignored, so an existing folder is reused, and the File is kept in
     * videoDirectory.
     */
    fun createVideoDirectory(): File {
        val app_folder = getString(R.string.app_name) + File.separator + "videos"
        videoDirectory = File(
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + app_folder + File.separator
        )
        videoDirectory!!.mkdirs()
        return videoDirectory as File
    }

    /**
     * Reading accessKeyId or secretAccessKey before they are assigned throws
     * UninitializedPropertyAccessException, so this runs only after the credentials response fills
     * them.
     */
    fun initCredentials() {
        // Initialize the AWS Credentials provider.
        val credentialsProvider = BasicAWSCredentials(
            accessKeyId,
            secretAccessKey
        )

        // Initialize the S3 client.
        initS3Client(credentialsProvider)
    }

    /**
     * Hides the empty placeholder and shows the progress bar before the request, leaving the
     * outcome to S3CredentialsCallback.
     */
    fun loadS3Credentials() {
        setEmptyState(false, "")
        progressBar!!.visibility = View.VISIBLE
        ApiCallManager.enqueue(
            "get_s3_credentials",
            NorviRex.apiClient.getS3Credentials(
                AppUtils.getApiKey(this),
                NorviRex.getInstance().authToken
            ),
            S3CredentialsCallback(this)
        )
    }

    /**
     * Sets the client's region from the region name before the transfer utility is built on top of
     * it.
     */
    fun initS3Client(credentialsProvider: AWSCredentials) {
        s3Client = AmazonS3Client(credentialsProvider)
        s3Client.setRegion(Region.getRegion(region))

        initTransferUtility()
    }

    /**
     * Builds the utility with bucketName as default bucket, then reattaches listeners to uploads
     * the utility already tracks.
     */
    fun initTransferUtility() {
        transferUtility = TransferUtility.builder()
            .s3Client(s3Client)
            .context(this)
            .defaultBucket(bucketName)
            .build()
        resumeUploads()
    }

    /**
     * Loads the stored model for pendingVideoId, fills its upload fields and saves it back.
     * Example: id 42 and file clip.mp4 give videoFileName 42_clip.mp4, the same key
     * uploadVideoFile sends to S3.
     */
    fun createVideoModel(sourceFile: File, videoThumb: File?): VideoAnalysisModelKt {

        val model = NorviRex.appManager.getVideoModel(pendingVideoId)
        model.videoPath = sourceFile.path
        model.videoFileName = "${pendingVideoId}_" + sourceFile.name
        model.status = "uploading"


        //Saving Thumb Nail
        if (videoThumb?.exists()!!) {
            model.videoThumbPath = videoThumb.path
            model.videoThumbFileName = "${pendingVideoId}_" + videoThumb.name

        }
        // Writes the row back under the same id it was read with, so the stored status becomes
        // "uploading".
        NorviRex.appManager.saveVideoModel(pendingVideoId, model.contentValueVideo)
        return model
    }

    fun uploadVideoFile(sourceFile: File) {
        // Upload the video file to the S3 bucket.
        AppLogger.d("name " + sourceFile.name)
        // The S3 object key is the file name after the video's id, so another video of the same
        // file name keeps its own object; createVideoModel stores the same names for the sync.
        val observer = transferUtility.upload(
            bucketName,
            "${pendingVideoId}_" + sourceFile.name,
            sourceFile
        )
        // Progress and completion of this upload go to VideoUploadListener.
        observeTransfer(observer)
    }

    /**
     * Shows a progress dialog and asks the server to delete the video; ItemRemoveCallback gets the
     * dialog wrapped in a Ref.ObjectRef and the adapter position of the item.
     */
    fun removeVideo(analysisModel: VideoAnalysisModelKt, position: Int) {
        val progressDialog = AppUtils.showProgressDialog(
            this,
            getString(R.string.deleting_video),
            false
        )
        ApiCallManager.enqueue(
            "get_s3_credentials",
            NorviRex.apiClient.removeVideo(
                AppUtils.getApiKey(
                    this
                ),
                NorviRex.getInstance().authToken,
                analysisModel.pkVideoId.toInt()
            ),
            ItemRemoveCallback(this, Ref.ObjectRef<ProgressDialog>().apply { element = progressDialog }, position)
        )
    }

    /**
     * Reads the stored row for a file name and posts it to the sync endpoint; VideoSyncCallback
     * receives the row's primary key.
     */
    fun syncVideoData(videoFileName: String){
        var obj= JSONObject()
        val gson = Gson()

        try {
            obj=NorviRex.getInstance().appManager.getVideoData(videoFileName)
        }catch (ex: JSONException){
            ex.printStackTrace()
        }
        AppLogger.d(obj)

        // The row goes through its JSON text into a Gson JsonObject, the type the API client takes
        // as a body.
        val jsonObj = gson.fromJson(obj.toString(), JsonObject::class.java)

        ApiCallManager.enqueue(
            "sync-video-analysis",
            NorviRex.apiClient.syncVideoData(
                AppUtils.getApiKey(this),
                NorviRex.getInstance().authToken,
                jsonObj
            ),
            VideoSyncCallback(this, obj.optLong(VideoAnalysisTable.videoAnalysisPrimaryKey))
        )


    }

    fun observeTransfer(transferObserver: TransferObserver) {
        // Observe the transfer.
        transferObserver.setTransferListener(
            VideoUploadListener(this, transferObserver)
        )
    }

    /**
     * TransferUtility keeps transfers beyond this activity, so listeners of a recreated activity
     * are lost; each upload it lists gets a new VideoUploadListener here.
     */
    private fun resumeUploads() {
        val observers = transferUtility.getTransfersWithType(TransferType.UPLOAD)
        for (observer in observers) {
            // Resume observing upload operations.
            observeTransfer(observer)
        }
    }

    var selectedVideoName: String? = null
    /**
     * Builds a body of display name, team id and player ids; selectedTeam must already be set by
     * onActivityResult, or reading it throws. Example: players 5 and 9 give "player_ids":[5,9]; no
     * players give an empty array.
     */
    fun addPlayersToVideo(videoName: String) {
        val gson = Gson()
        val jsonObj = JSONObject()
        jsonObj.put("video_display_name", videoName)
        jsonObj.put("batch_id", selectedTeam.pk_teamID)
        val playerIds = JSONArray()
        for (player in selectedPlayers) {
            playerIds.put(player.pkPlayerId)
        }
        jsonObj.put("player_ids", playerIds)

        val jsonObject = gson.fromJson(jsonObj.toString(), JsonObject::class.java)

        // The dialog and video name go to BatchMappingCallback, which handles the server's reply.
        val pd = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue(
            "add-video-analysis-batch-player-mapping",
            NorviRex.apiClient.createVideo(
                AppUtils.getApiKey(this),
                NorviRex.getInstance().authToken,
                jsonObject
            ),
            BatchMappingCallback(this, pd, videoName)
        )
    }

    val selectTeamRequestCode = 1
    val pickVideoRequestCode = 2

    var selectedPlayers: ArrayList<Player> = ArrayList()
    lateinit var selectedTeam: Team


    /**
     * A result other than RESULT_OK returns before either request code is checked, so a cancelled
     * pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the selection didn't happen, return
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Handle a team and player selection
        else if (requestCode == selectTeamRequestCode) {
            val selectedTeams: ArrayList<Player> =
                data!!.getParcelableArrayListExtra("Selected Player")
            selectedPlayers = selectedTeams
            selectedTeam = data.getParcelableExtra("Selected Team")

            val fm = supportFragmentManager
            val videoNameDialogFragment =
                VideoNameDialogFragment.newInstance()
            videoNameDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            // Not cancelable, so the user must go through the naming dialog to leave it.
            videoNameDialogFragment.isCancelable = false
            videoNameDialogFragment.show(fm, "fragment_alert")
        }

        // Handle a video selection
        else if (requestCode == pickVideoRequestCode) {
            // The File is built from the Uri's path, so this branch works with Uris whose path is
            // a real file path.
            val originalVideo = File(data?.data?.path!!)
            val selectedVideoPath = originalVideo.absolutePath
            AppLogger.d("before compression"+originalVideo.absolutePath)
            AppLogger.d("before compression size"+AppUtils.getFileSize(originalVideo))

            extractVideoDuration(originalVideo)
            val fm = supportFragmentManager
            val dialog=VideoThumSelectionDialogFragment.newInstance(selectedVideoPath, "videoAnalysis")
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            dialog.isCancelable = false
            dialog.show(fm, "fragment_alert")

            // The thumbnail callback receives the original file, from which the model and upload
            // are later built.
            dialog.setThumbSelectionListener(ThumbSelectionCallback(this, originalVideo))


        }

    }

    /**
     * True shows the no-videos placeholder with its start button and hides the list and
     * btnStartVideo; false shows the list and btnStartVideo and hides the placeholder. message is
     * not read.
     */
    fun setEmptyState(isVisible: Boolean, message: String) {
        if (isVisible) {
            viewEmpty.visibility = View.VISIBLE
            ivImage.setImageResource(R.drawable.no_videos_blankstate_icon)
            tvTitle.text = getString(R.string.no_video)
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black_text))
            tvDetail.text = getString(R.string.no_video_description)
            btnAction.visibility = View.VISIBLE
            btnAction.text = getString(R.string.btn_start_video)
            btnStartVideo.visibility = View.GONE
            rvVideoAnalysis.visibility = View.GONE
        } else {
            viewEmpty.visibility = View.GONE
            rvVideoAnalysis.visibility = View.VISIBLE
            btnStartVideo.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the duration metadata, in milliseconds as text, and parses it. A file without that
     * entry makes extractMetadata return null and toLong throw.
     */
    private fun extractVideoDuration(videoFile: File){
        var duration: Long = 0
        val retriever = MediaMetadataRetriever()

        retriever.setDataSource(this, Uri.fromFile(videoFile))
        val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        duration = time.toLong()
        retriever.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_analysis_acivity)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.title_video_analysis)
        // Credentials and the list load only when a network is present; otherwise the no-internet
        // layout shows and the list stays empty.
        if (AppUtils.isNetworkAvailable(this)) {
            layoutNoInternet.visibility = View.INVISIBLE
            viewEmpty.visibility = View.VISIBLE
            btnStartVideo.visibility = View.INVISIBLE
            loadS3Credentials()
        } else {
            layoutNoInternet.visibility = View.VISIBLE
            btnStartVideo.visibility = View.VISIBLE
        }

        btnAction.setOnClickListener(OpenTeamSelectListener(this))
        btnStartVideo.setOnClickListener(OpenTeamSelectClickListener(this))
        rvVideoAnalysis.addOnItemTouchListener(VideoItemClickListener(this))
        rvVideoAnalysis.layoutManager = LinearLayoutManager(this)
        // With no item animator, item updates redraw at once without the change animation.
        rvVideoAnalysis.itemAnimator = null

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Walks permissions and grantResults in pairs: a write grant is only logged, a read grant sets
     * readPermissionGranted. Example: results [granted, denied] for [WRITE, READ] leave the flag
     * as before, so team selection opens only if an earlier read grant set it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {

        when (requestCode) {
            permissionRequestCode -> {
                // An empty result array comes from an interrupted request; the loop is then
                // skipped but the flag is still checked.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) {
                        when {
                            permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE -> when {
                                grantResults[i] == 0 -> {
                                    AppLogger.logInfo("msg", "storage granted")
                                }
                            }
                            permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[i] == 0 -> {
                                AppLogger.logInfo("msg", "READ granted")
                                readPermissionGranted = true
                            }
                        }
                    }
                }
                if (readPermissionGranted){
                    startActivityForResult(
                        Intent(this, SelectTeamActivity::class.java),
                        selectTeamRequestCode
                    )
                }

            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Fetches the next page only when no fetch is running, isInitialLoad is true, and lastResponse
     * reports another page. In every other case LoadMoreRunnable is posted 1500 ms later on this
     * thread's looper.
     */
    override fun onLoadMoreRequested() {
        AppLogger.d("onLoadMoreRequested")
        if (!isLoadingMore && isInitialLoad) {
            if (lastResponse != null && lastResponse!!.hasPage() && lastResponse!!.page.hasNextPage()) {
                fetchVideoList(
                    lastResponse!!.page.nextPage,
                    lastResponse!!.page.datetime,
                    false
                )
                return
            }
        }

        Handler().postDelayed(LoadMoreRunnable(this), 1500)
    }

    /**
     * Hands the download to the system DownloadManager, which saves it under the public Downloads
     * folder with the stored file name and shows a notification while running.
     */
    fun downloadVideo(model: VideoAnalysisModelKt){
        val downloadUri = Uri.parse(model.downloadUrl)

        val request = DownloadManager.Request(downloadUri)
        request.setDescription(model.videoDisplayName)
        request.setTitle(getString(R.string.downloading_title))
        // Lets the media scanner index the finished file so gallery apps can find it.
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, model.videoFileName)

        val manager = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    /**
     * The progress bar shows only while isInitialLoad is false; the call then clears isInitialLoad
     * and sets isLoadingMore, which stop onLoadMoreRequested from paging until they change. Pages
     * hold 10 items, and isRefresh is only passed on to VideoListCallback.
     */
    fun fetchVideoList(nextPage: Long?, datetime: Long?, isRefresh: Boolean) {
        if (!isInitialLoad) {
            progressBar!!.visibility = View.VISIBLE
        }
        isInitialLoad = false
        isLoadingMore = true
        setEmptyState(false, "")
        ApiCallManager.enqueue(
            "getVideoAnalysisList",
            NorviRex.apiClient.getVideoAnalysisList(
                AppUtils.getApiKey(this),
                NorviRex.getInstance().authToken,
                nextPage,
                datetime,
                10
            ),
            VideoListCallback(this, isRefresh)
        )

    }

}
