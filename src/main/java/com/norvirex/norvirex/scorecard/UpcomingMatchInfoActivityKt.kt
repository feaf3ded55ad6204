/*
 * Shows the details of one upcoming match and the actions a user can take on it before scoring
 * starts. onCreate reads the match id from the launching intent, shows the error state and
 * requests the match info. The answer is handed to applyMatchDetails, which fills the views,
 * stores team, tournament and type fields, and starts loading officials and sponsors. Menu items,
 * listener classes and API callbacks are built with this activity and call its public methods and
 * fields. Sponsor banners rotate on a chain of delayed Handler posts, the gathered impression and
 * click ids are reported on back press, and tagged calls are cancelled in onStop, with an
 * unanswered match info request sent again in onRestart.
 */
package com.norvirex.norvirex.scorecard

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.norvirex.android.view.Button
import com.norvirex.android.view.CheckBox
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.CheckUserTokenRequest
import com.norvirex.norvirex.api.request.SetMatchEndRequest
import com.norvirex.norvirex.login.SignUpActivity
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.model.NewsFeed
import com.norvirex.norvirex.model.SponsorModel
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import com.google.gson.Gson
import com.google.gson.JsonObject

import widget.popup.ShowcaseView

import app.main.common.utils.AppConstants
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.util.AppUtils

import app.match.ui.MatchItemListener

import app.scorecard.listeners.AbandonMatchClickListener
import app.scorecard.listeners.AdSponsorCallback
import app.scorecard.listeners.UpcomingMatchDeleteCallback
import app.scorecard.listeners.DialogDismissListener
import app.scorecard.listeners.DismissClickListener
import app.scorecard.listeners.EmptyAnimationListener
import app.scorecard.listeners.LiveMatchDialogListener
import app.scorecard.listeners.MatchDeleteCheckCallback
import app.scorecard.listeners.MatchEventReceiver
import app.scorecard.listeners.MatchInfoClickListener
import app.scorecard.listeners.MatchInfoDeleteConfirmListener
import app.scorecard.listeners.MatchInfoOpenListener
import app.scorecard.listeners.MatchInfoOptionsListener
import app.scorecard.listeners.MatchInfoShareListener
import app.scorecard.listeners.UpcomingMatchOfficialsCallback
import app.scorecard.listeners.MatchOfficialsItemClickListener
import app.scorecard.listeners.MatchOfficialsAdapter
import app.scorecard.listeners.MatchPointsCallback
import app.scorecard.listeners.UpcomingMatchSettingsCallback
import app.scorecard.listeners.MediaCheckCallback
import app.scorecard.listeners.MediaUploader
import app.scorecard.listeners.ResultSelectClickListener
import app.scorecard.listeners.SponsorBannerAnimationListener
import app.scorecard.listeners.SponsorClickListener
import app.scorecard.listeners.DefaultAdSponsorsCallback
import app.scorecard.listeners.SponsorsListCallback
import app.scorecard.listeners.StartMatchCallback
import app.scorecard.listeners.SubmitBonusPointsCallback
import app.scorecard.listeners.ShowcaseTargetClickListener
import app.scorecard.listeners.ToolbarSetupTask
import app.scorecard.listeners.TournamentSponsorsCallback
import app.scorecard.listeners.UpcomingInsightsClickListener
import app.scorecard.listeners.UpcomingInsightsPurchaseCallback
import app.scorecard.listeners.UpcomingMatchClickListener
import app.scorecard.listeners.UpcomingMatchFirstTabClick
import app.scorecard.listeners.UpcomingMatchInfoCallback
import app.scorecard.listeners.UpcomingMatchSecondTabClick
import app.scorecard.listeners.YoutubeLiveStreamServiceConnection
import app.scorecard.listeners.YoutubeStreamServiceConnection

import app.streaming.StreamingServiceCallback
import base.shared.service.streaming.StreamingServiceIntents
import app.streaming.StreamingServiceState
import base.shared.service.streaming.VideoServiceIntents

import app.logging.Logger

import kotlinx.android.synthetic.main.fragment_match_info.*

import org.json.JSONArray
import org.json.JSONObject

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Listener and callback objects are created with this activity as an argument, so its public
 * fields and methods are reachable from those classes and form part of its surface toward them.
 */
class UpcomingMatchInfoActivityKt : BaseActivity(), MatchItemListener {

    /**
     * Stays -1 until applyMatchDetails reads tournament_id, and loadMatchSettings can overwrite
     * it; a value above 0 selects the tournament branches of the ad reports and the sponsor
     * loading.
     */
    var tournamentId = -1
    /**
     * Read from the "matchId" extra in onCreate, with -1 when the extra is absent, then replaced
     * by the server's match_id in applyMatchDetails; every request and intent extra here uses this
     * field.
     */
    var matchId = -1
    /**
     * Server match type: 1 shows the live alert and makes updateMatchType ignore further messages,
     * 3 hides the share menu item, and -1 holds until data arrives.
     */
    private var matchType = -1
    private var streamingEnabled = false
    private var teamAName = ""
    private var teamBName = ""
    var teamAId = 0
    var teamBId = 0
    private var teamALogoUrl = ""
    private var teamBLogoUrl = ""
    /**
     * Raw streaming_multiple_url text; a comma in it makes openStreamingVideo open the list of
     * videos instead of a single player.
     */
    private var streamingUrls = ""
    private var videoAnalystEnabled = false
    /**
     * showCamera and showChat are read here only in onCreateOptionsMenu, so a new value appears
     * only after the menu is created again, for example through invalidateOptionsMenu.
     */
    var showCamera = false
    var lastClickedPosition = 0
    var showBonusPoint = false
    var showChat = false
    var showDeleteMatch = false
    /**
     * Progress dialog of the match info request, kept so that onRestart can dismiss it before
     * loadUpcomingMatchInfo shows a new one.
     */
    var loadingDialog: Dialog? = null
    /** true from sending the match info request until its answer; onStop cancels it and onRestart sends it again */
    var matchInfoPending = false
    var showAddRounds = false
    /**
     * Request code for the rounds screen; onActivityResult treats only this code as that screen's
     * answer and hands every other code to the media helper.
     */
    private val addRoundsRequestCode = 3
    /**
     * Filled from tournament_round_id in the match data and sent to the rounds screen as an extra.
     */
    var tournamentRoundId = 0
    /**
     * Built again on each share tap from the current team names, team ids and match id.
     */
    private var shareUrl = ""
    /**
     * Raw is_video_analyst value; any value above 0 sets videoAnalystEnabled.
     */
    var videoAnalystFlag = 0
    /**
     * Created on first camera use or on state restore, then reused, so saved state, permission
     * results and activity results all reach the same instance.
     */
    private var mediaUploadHelper: MediaUploader? = null
    /**
     * matchDateTime, matchTitle, oversLabel and tournamentName are display strings filled in
     * applyMatchDetails.
     */
    var matchDateTime = ""
    var matchTitle = ""
    var oversLabel = ""
    var tournamentName = ""
    var hasPlayer = false
    /**
     * Backs the officials list adapter; applyMatchDetails appends parsed entries to it and
     * populateMatchOfficials binds it.
     */
    val matchOfficials: ArrayList<MatchOfficials> = ArrayList()

    // sponsor
    private var bannerRotationTask: Runnable = object : Runnable { override fun run() {
        // The rotation task first removes any pending post of itself from the current handler, so
        // one rotation does not queue twice.
        if (adHandler != null) {
            adHandler?.removeCallbacks(this)
        }

        // Advances to the next sponsor and wraps to 0 after the last one: with 3 sponsors, page 2
        // becomes 3, which is above 2, so it resets to 0.
        currentAdPage += 1

        if (currentAdPage > sponsors.size - 1)
            currentAdPage = 0

        // showBanner posts this task again when there are two or more sponsors, so rotation runs
        // as a chain of delayed posts rather than a repeating timer.
        showBanner(sponsors.size, isPremiumAd, sponsors, sponsors[currentAdPage])

        setCurrentAdPage(currentAdPage)
    } }

    /**
     * Index into sponsors of the banner on screen; for premium ads it is saved in onDestroy and
     * restored in setSponsorData.
     */
    private var currentAdPage: Int = 0

    var isPremiumTournament = false
    /**
     * Set by setSponsorData; it picks the premium or normal type names and ids in the impression
     * and visit reports, and decides whether onDestroy saves the page.
     */
    var isPremiumAd = false
    /**
     * City id used in the ad reports when the tournament id is not positive.
     */
    private var adCityId = 0
    /**
     * Replaced by a new Handler on every showBanner call; onDestroy removes the rotation task from
     * the latest one only.
     */
    private var adHandler: Handler? = null
    var sponsors: ArrayList<SponsorModel> = ArrayList()

    /**
     * A set, so a sponsor shown many times during rotation is reported once; submitAdImpressions
     * sends these ids.
     */
    private val sponsorImpressionIds = HashSet<Int>()
    /**
     * Public set of clicked sponsor ids, sent with the impressions as add_clicked_ids.
     */
    val sponsorClickIds = HashSet<Int>()


    /**
     * Only one showcase is held; showHelpShowcase dismisses the old one before it replaces it.
     */
    private var helpShowcase: ShowcaseView? = null
    var itemSetting: View? = null

    /**
     * The same listener serves the showcase button and the highlighted target view.
     */
    private val helpShowcaseListener = ShowcaseTargetClickListener(this)

    private fun openMatchChat() {
        // Logged-in users open the chat with the match id and a past-match flag taken from the
        // launching intent's showHeroes extra; logged-out users go to a sign-up screen, chosen by
        // the pref_key_sign_in_with_fb preference.
        if (!NorviRex.getInstance().isLoggedOut) {
            val intent = Intent(this, MatchChatActivity::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("extra_is_past_match", this.intent.getBooleanExtra("showHeroes", false))
            intent.putExtra("extra_match_summary", "")
            intent.putExtra("json_data", "")
            startActivity(intent)
            AppUtils.applyEnterTransition(this, true)
        } else {
            val prefsHelper = PrefsHelper.with(this, AppConstants.PREF_NAME)
            val intent = if (prefsHelper.getBoolean("pref_key_sign_in_with_fb", false)) {
                Intent(this, SignUpActivityNew::class.java)
            } else {
                Intent(this, SignUpActivity::class.java)
            }
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_match_info)
        setSupportActionBar(toolbar)
        toolbar.visibility = View.VISIBLE
        // Pull to refresh is switched off; the colour scheme set below only styles its indicator.
        swipeLayout.isEnabled = false
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        title = "Team A vs Team B"

        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color, R.color.orange_dark, R.color.blue)

        rvMatchOfficials.layoutManager = LinearLayoutManager(this)
        rvMatchOfficials.isNestedScrollingEnabled = false

        rvCloseOfPlay.layoutManager = LinearLayoutManager(this)
        rvCloseOfPlay.isNestedScrollingEnabled = false

        rvMatchNotes.layoutManager = LinearLayoutManager(this)
        rvMatchNotes.isNestedScrollingEnabled = false

        rltTeamA.setOnClickListener(MatchInfoClickListener(this))
        rltTeamB.setOnClickListener(UpcomingMatchClickListener(this))
        layStreaming.setOnClickListener(MatchInfoShareListener(this))
        ivPlay.setOnClickListener(MatchInfoOpenListener(this))
        btnStartScoring.setOnClickListener(MatchInfoOptionsListener(this))

        // Starts in the error state with an empty message, which hides the content until
        // applyMatchDetails switches back; matchId must be read before the load call because the
        // request uses it.
        toggleErrorView(true, "")
        matchId = this.intent.getIntExtra("matchId", -1)
        loadUpcomingMatchInfo()

        layMatchNotes.visibility = View.GONE
        layCloseOfPlay.visibility = View.GONE

        setupInsightsButton()

        // Connects the match topic with the id from the extra, so a missing extra connects with
        // -1; the receiver registered below is unregistered in onDestroy.
        NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, matchId, false, 0)

        if ("0".equals("1", true)) {
            layInsights.visibility = View.VISIBLE
        } else {
            layInsights.visibility = View.GONE
        }

        layInsights.visibility = View.VISIBLE
        tvInsights.visibility = View.VISIBLE

        // register receiver for mqtt data
        LocalBroadcastManager.getInstance(this).registerReceiver(mqttDataReceiver,
            IntentFilter("intent_filter_mqtt_data")
        )
    }

    private fun setupInsightsButton() {
        // The insights button is wired separately from the other click listeners; its listener
        // gets this activity.
        btnViewInsights.setOnClickListener(UpcomingInsightsClickListener(this))
    }


    /**
     * this function checks weather logged in user can start match or not
     */
    fun checkUserCanStartMatch() {

        // Sends the match id as text with the current tournament id, which is still -1 when match
        // data has not arrived; StartMatchCallback receives the answer.
        val startMatchRequest = CheckUserTokenRequest("" + matchId, tournamentId)

        ApiCallManager.enqueue("check-user-can-start-match",
            NorviRex.apiClient.checkUserCanStartMatch(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, startMatchRequest
            ),
            StartMatchCallback(this@UpcomingMatchInfoActivityKt)
        )
    }

    /**
     * Required by MatchItemListener; selecting an item has no effect on this screen.
     */
    override fun onMatchItemSelected(
        position: Int,
        match: NewsFeed.Match,
        item: MultipleMatchItem
    ) {
    }

    /**
     * this function checks weather logged in user can upload media or not
     */
    fun checkUserCanUploadMedia() {
        // Same request type as the start check, but the tournament id is always 0; the tag
        // check_media_button is cancelled in onStop.
        val startMatchRequest = CheckUserTokenRequest("" + matchId, 0)

        ApiCallManager.enqueue("check_media_button",
            NorviRex.apiClient.checkUserCanUloadMedia(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, startMatchRequest
            ),
            MediaCheckCallback(this@UpcomingMatchInfoActivityKt)
        )
    }

    /**
     * this function sends ad impressions data to server
     */
    private fun submitAdImpressions() {
        val jsonObject = JsonObject()

        var clickedIds = ""
        var sponsorClickArray = ""
        var sponsorId: String
        // Joins the impression ids with commas in the set's iteration order, so the ids 4 and 7
        // give "4,7" or "7,4", and a single id gives "4" with no comma.
        var adsId = ArrayList(sponsorImpressionIds)
        var adIds = adsId.size
        for (i in 0 until adIds) {
            if (i == 0) {
                sponsorId = adsId[i].toString()
                sponsorClickArray = sponsorId
            } else {
                sponsorId = adsId[i].toString()
                sponsorClickArray = sponsorClickArray + "," + sponsorId
            }

        }

        var touchSponsorId: String
        // Click ids are joined the same way; an empty set leaves an empty string.
        var touchAdIds = ArrayList(sponsorClickIds)
        var touchAdsId = touchAdIds.size
        for (i in 0 until touchAdsId) {
            if (i == 0) {
                touchSponsorId = touchAdIds[i].toString()
                clickedIds = touchSponsorId
            } else {
                touchSponsorId = touchAdIds[i].toString()
                clickedIds = clickedIds + "," + touchSponsorId
            }
        }



        // Both strings are sent even when one is empty, because this method runs when either set
        // has entries.
        jsonObject.addProperty("ad_sponsor_id", sponsorClickArray)
        jsonObject.addProperty("add_clicked_ids", clickedIds)

        // Premium ads report by tournament with type premium-impression; other ads use the
        // tournament id when it is positive and the city id otherwise, with type impression.
        if (isPremiumAd) {
            jsonObject.addProperty("tournament_id", tournamentId)
            jsonObject.addProperty("type", "premium-impression")
        } else {
            if (tournamentId > 0) {
                jsonObject.addProperty("tournament_id", tournamentId)
            } else {
                jsonObject.addProperty("city_id", adCityId)
            }
            jsonObject.addProperty("type", "impression")
        }
        Logger.debugObject(jsonObject)

        // AdSponsorCallback gets the answer; when ids are pending, onBackPressed only calls this
        // method and does not close the screen itself.
        ApiCallManager.enqueue("setAdSponsorImpression", NorviRex.apiClient.setAdSponsorImpression(AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt), NorviRex.getInstance().authToken, jsonObject), AdSponsorCallback(this@UpcomingMatchInfoActivityKt))
    }

    /**
     * streaming service integration
     */
    var streamingServiceCallback: StreamingServiceCallback? = null
    var streamingServiceState: StreamingServiceState? = null

    private fun bindStreamingService() {
        // Binds with BIND_AUTO_CREATE, so the service is created when it is not running; a false
        // return means the bind could not start, and only a toast and a log line follow.
        val mServiceConnection = YoutubeStreamServiceConnection(this)

        // Initiate the service connection
        val intent = StreamingServiceIntents.getStreamingServiceIntent()
        val connectionEstablished = bindService(
            intent,
            mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        if (!connectionEstablished) {
            AppUtils.showToast(this, getString(R.string.something_wrong), 1, true)

        }
        Logger.info("Connection initiated: $connectionEstablished")
    }


    /**
     * bind main app service for video analyst
     */
    fun bindVideoAnalystService() {
        // Same binding steps as bindStreamingService, with the video service intent and its own
        // connection class.
        val mServiceConnection = YoutubeLiveStreamServiceConnection(this)

        // Initiate the service connection
        val intent = VideoServiceIntents.getStreamingServiceIntent()
        val connectionEstablished = bindService(
            intent,
            mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        if (!connectionEstablished) {
            AppUtils.showToast(this, getString(R.string.something_wrong), 1, true)
        }
        Logger.info("Connection initiated: $connectionEstablished")
    }

    private fun showSettingsHelp() {
        // Shows the settings help at most once while the preference stays stored: the flag is
        // written right after the task is posted, so leaving within the 800 ms delay still marks
        // it as shown.
        val prefsHelper = PrefsHelper.with(this, AppConstants.PREF_NAME)
        if (prefsHelper.getBoolean("keySettingHelp", false)) {
            return
        }

        try {
            val handler = Handler()
            // ToolbarSetupTask runs on the main thread 800 ms after this call.
            handler.postDelayed(ToolbarSetupTask(this), 800)
            val prefsHelper = PrefsHelper.with(this, AppConstants.PREF_NAME)
            prefsHelper.putBoolean("keySettingHelp", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * this fun handles startMediaCapture menu button
     */
    private fun startMediaCapture() {
        // The helper is created only on the first tap; later taps reuse it, so its chooser state
        // is kept.
        if (mediaUploadHelper == null) {
            mediaUploadHelper = MediaUploader(this@UpcomingMatchInfoActivityKt, matchId, false)
            mediaUploadHelper!!.showPhotoOrVideoChooser()
        } else {
            mediaUploadHelper!!.showPhotoOrVideoChooser()
        }
    }

    fun deleteMatch() {

        // The progress dialog is handed to UpcomingMatchDeleteCallback with the request; the tag
        // delete_match is cancelled in onStop.
        val dialog = AppUtils.showProgressDialog(this@UpcomingMatchInfoActivityKt, true)
        val deleteMatchRequest = CheckUserTokenRequest("" + matchId, tournamentId)
        ApiCallManager.enqueue("delete_match",
            NorviRex.apiClient.deleteMatch(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, deleteMatchRequest
            ),
            UpcomingMatchDeleteCallback(this@UpcomingMatchInfoActivityKt, dialog)
        )
    }

    /**
     * Downloads a file on a background thread with a horizontal progress dialog, then asks the
     * system to open it as an Android package. doInBackground returns a status string, and
     * onPostExecute treats the exact text "Something went wrong" as failure, so the two strings
     * must stay the same.
     */
    private inner class DownloadApkTask : AsyncTask<String, String, String>() {

        internal var progressDialog: ProgressDialog? = null
        internal var fileName: String? = null
        internal var saveDirectory: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            // Not cancelable, so it stays until onPostExecute dismisses it.
            progressDialog = ProgressDialog(this@UpcomingMatchInfoActivityKt)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.setMessage(getString(R.string.downloading))
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg f_url: String): String {

            try {
                val url = URL(f_url[0])
                val connection = url.openConnection()
                // Get file size before downloading
                connection.connect()
                // The content length is only used to turn the bytes read into a percentage.
                val filesize = connection.contentLength

                // input stream to read file - with 8k buffer
                val input = BufferedInputStream(url.openStream(), 8192)
                // The file name is the last path segment after '/', prefixed with a timestamp in
                // the pattern yyyy-MM-dd-HH:mm:ss and "_", so downloads started in different
                // seconds get different names.
                val currentDateTimeString = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date())
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length)
                fileName = currentDateTimeString + "_" + fileName

                // Directory StreamingApp/ under the app's external files directory, created with
                // its parents when missing.
                saveDirectory = getExternalFilesDir(null).toString() + File.separator + "StreamingApp/"
                val d = File(saveDirectory!!)

                if (!d.exists()) {
                    d.mkdirs()
                }

                // Output stream to write file
                val output = FileOutputStream(saveDirectory + fileName!!)

                val data = ByteArray(1024)

                var total: Long = 0

                // Reads up to 1024 bytes per pass until read returns -1, adding each count to the
                // running total before it is written.
                var count = input.read(data)
                while (count != -1) {
                    // The percentage is total * 100 / filesize in Long arithmetic: 512 of 2048
                    // bytes gives 25, which onProgressUpdate parses back into an Int.
                    total += count.toLong()

                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (total * 100 / filesize).toInt())

                    // writing data to file
                    output.write(data, 0, count)
                    count = input.read(data)
                }

                // flushing output
                output.flush()

                // closing streams
                output.close()
                input.close()
                // Success text starts with "Downloaded at:"; any exception is logged and the
                // fallback text below is returned.
                return "Downloaded at: " + saveDirectory + File.separator + fileName
            } catch (e: Exception) {
                Logger.error("Error: " + e.message)
            }
            return "Something went wrong"
        }

        /**
         * Updating progress bar
         */
        override fun onProgressUpdate(vararg progress: String) {
            // setting progress percentage
            progressDialog!!.progress = Integer.parseInt(progress[0])
        }

        /**
         * After completing background task Dismiss the progress dialog *
         */
        override fun onPostExecute(message: String) {
            // dismiss the dialog after the file was downloaded
            progressDialog!!.dismiss()
            // The failure text shows an error message and skips the install step.
            if (message == "Something went wrong") {
                AppUtils.showMessage(this@UpcomingMatchInfoActivityKt, getString(R.string.something_wrong), 1, true)
                return
            }
            Logger.debug("file " + saveDirectory + File.separator + fileName)
            val file = File(saveDirectory + File.separator + fileName)

            val uri: Uri
            // From API 24 a file must be shared with another app through a content Uri, here from
            // FileProvider with the authority <package name>.provider; older versions use a plain
            // file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this@UpcomingMatchInfoActivityKt, applicationContext.packageName + ".provider", file)
            } else {
                uri = Uri.fromFile(file)
            }
            Logger.debug("uri $uri")

            // ACTION_VIEW with the Android package MIME type hands the file to the system
            // installer, and the read grant lets the installer open the content Uri.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intent)
        }
    }

    /**
     * show alert when the match is live
     */
    private fun showLiveMatchAlert() {
        Logger.debug("matchType $matchType")
        // Only type 1 shows the alert; LiveMatchDialogListener handles the OK button, and the
        // dialog has no negative button text.
        if (matchType == 1) {
            val confirmListener = LiveMatchDialogListener(this)

            AppUtils.showConfirmDialog(
                this, getString(R.string.match_is_live_now),
                getString(R.string.match_is_live_msg_score_board), getString(R.string.btn_ok), "", confirmListener, false
            )
        }
    }


    /**
     * open livestreaming for match
     */
    fun openStreamingVideo() {
        // Empty urls do nothing. A comma means several video ids, so "a,b" opens the video list
        // screen with the whole string, while a single id opens the player; both are marked live
        // and open without a transition animation.
        if (!AppUtils.isEmpty(streamingUrls)) {
            if (streamingUrls.contains(",")) {
                intent = Intent(this@UpcomingMatchInfoActivityKt, MatchYoutubeVideosActivity::class.java)
                intent.putExtra("extra_video_ids", streamingUrls)
                intent.putExtra("match_id", matchId)
                intent.putExtra("extra_is_live", true)
                intent.putExtra("tournament_id", tournamentId)
                startActivity(intent)
                overridePendingTransition(0, 0)
            } else {
                intent = Intent(this@UpcomingMatchInfoActivityKt, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", streamingUrls)
                intent.putExtra("match_id", matchId)
                intent.putExtra("extra_is_live", true)
                intent.putExtra("tournament_id", tournamentId)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }
    }

    fun populateMatchOfficials() {

        // match officials
        if (matchOfficials.size > 0) {
            // An empty list hides the officials block; otherwise a new adapter is built over the
            // shared list on each call, and the touch listener is added in both cases.
            layMatchOfficial.visibility = View.VISIBLE

            val macthOfficialsAdapter = MatchOfficialsAdapter(R.layout.raw_match_official, matchOfficials, this@UpcomingMatchInfoActivityKt)
            rvMatchOfficials.adapter = macthOfficialsAdapter


        } else {
            layMatchOfficial.visibility = View.GONE
        }
        val matchOfficialsItemClickListener = MatchOfficialsItemClickListener(this)
        rvMatchOfficials.addOnItemTouchListener(matchOfficialsItemClickListener)
    }

    fun loadMatchTeamsPoints() {
        // Runs from the bonus point menu item; MatchPointsCallback gets the points answer and the
        // progress dialog.
        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("get_match_teams_points"
            , NorviRex.apiClient.getMatchTeamsPointsDetail(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, matchId
            )
            , MatchPointsCallback(this, dialog))
    }

    private fun showAbandonDialog() {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
        val dialogView = layoutInflater.inflate(R.layout.raw_dialog_abandon_match, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        // Cancelable, so tapping outside closes the dialog without any request.
        alertDialog.setCancelable(true)



        val tvTitle = dialogView.findViewById<View>(com.norvirex.fcl.R.id.tvTitle) as TextView
        val tvDesc = dialogView.findViewById<View>(com.norvirex.fcl.R.id.tvDesc) as TextView
        val edtReason = dialogView.findViewById<View>(R.id.edtReason) as EditText

        tvTitle.text = getString(R.string.title_match_abandon)
        tvDesc.text = getString(R.string.msg_match_abandon)

        val btnNegative = dialogView.findViewById<View>(com.norvirex.fcl.R.id.btnNegative) as Button
        btnNegative.visibility = View.VISIBLE
        btnNegative.setOnClickListener(DialogDismissListener(alertDialog))
        val btnPositive = dialogView.findViewById<View>(com.norvirex.fcl.R.id.btnPositive) as Button
        // The listener gets the reason field itself, so it reads the text at tap time, and gets
        // the dialog so it can close it.
        btnPositive.setOnClickListener(AbandonMatchClickListener(this, edtReason, alertDialog))

        alertDialog.show()
    }


    private fun showWalkoverDialog() {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
        val dialogView = layoutInflater.inflate(R.layout.raw_dialog_end_match, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.setCancelable(true)


        val tvTitle = dialogView.findViewById<View>(com.norvirex.fcl.R.id.tvTitle) as TextView
        val edtReason = dialogView.findViewById<View>(R.id.edtReason) as EditText
        val cbMatchDrawn = dialogView.findViewById<View>(R.id.cbMatchDrawn) as CheckBox

        // Reuses the end match layout: the reason field and the drawn checkbox are hidden, and the
        // checkbox is cleared first.
        edtReason.visibility = View.GONE
        cbMatchDrawn.isChecked = false
        cbMatchDrawn.visibility = View.GONE
        tvTitle.text = getString(R.string.title_select_won_team)

        val userAView = dialogView.findViewById<View>(com.norvirex.fcl.R.id.viewBatsman1) as View
        val userBView = dialogView.findViewById<View>(com.norvirex.fcl.R.id.viewBatsman2) as View

        // Each tab listener gets the tapped view first and the other view second, so the two team
        // views act as one choice.
        userAView.setOnClickListener(UpcomingMatchFirstTabClick(this, userAView, userBView))
        userBView.setOnClickListener(UpcomingMatchSecondTabClick(this, userBView, userAView))

        val imgUser1 = userAView.findViewById<View>(com.norvirex.fcl.R.id.imgPlayer) as ImageView
        val imgUser2 = userBView.findViewById<View>(com.norvirex.fcl.R.id.imgPlayer) as ImageView

        val tvUser1 = userAView.findViewById<View>(com.norvirex.fcl.R.id.tvPlayerName) as TextView
        val tvUser2 = userBView.findViewById<View>(com.norvirex.fcl.R.id.tvPlayerName) as TextView

        // The two player slots show the team names and team logos, loaded in size "m" from the
        // team_logo/ folder.
        tvUser1.text = teamAName
        tvUser2.text = teamBName

        AppUtils.loadImage(this, teamALogoUrl, imgUser1, false, false, -1
                , false, null, "m", "team_logo/")

        AppUtils.loadImage(this, teamBLogoUrl, imgUser2, false, false, -1
                , false, null, "m", "team_logo/")

        val btnNegative = dialogView.findViewById<View>(com.norvirex.fcl.R.id.btnNegative) as Button
        btnNegative.visibility = View.VISIBLE
        btnNegative.setOnClickListener(DismissClickListener(alertDialog))
        val btnPositive = dialogView.findViewById<View>(com.norvirex.fcl.R.id.btnPositive) as Button
        // ResultSelectClickListener receives the dialog and the fixed status "Walkover".
        btnPositive.setOnClickListener(ResultSelectClickListener(this, alertDialog, "Walkover"))

        alertDialog.show()
    }

    /**
     * checks whether the user has bought match insights
     */
    fun checkUserBuyInsights(currentFragment: String) {
        // UpcomingInsightsPurchaseCallback gets the answer; the tag check_user_buy_match_insight
        // is cancelled in onStop.
        ApiCallManager.enqueue("check_user_buy_match_insight", NorviRex.apiClient.checkUserBuyInsights(
            AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
            NorviRex.getInstance().authToken, matchId
        ), UpcomingInsightsPurchaseCallback(this))
    }

        /**
         * Runs on first display and again after invalidateOptionsMenu, so the item visibility
         * reflects the fields at that moment, for example after applyTournamentSelection rebuilds
         * the menu.
         */
        override fun onCreateOptionsMenu(menu: Menu): Boolean {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate(R.menu.menu_upcoming, menu)

            val deleteMatch = menu.findItem(R.id.action_delete)
            val walkOver = menu.findItem(R.id.action_walkover)
            val abandon = menu.findItem(R.id.action_abandon)
            val addRounds = menu.findItem(R.id.action_add_rounds)
            val shareRounds = menu.findItem(R.id.action_share)
            val tournamentMenuButton = menu.findItem(R.id.action_tournament)
            val streamingMenuButton = menu.findItem(R.id.action_stream)
            val videoAnalyst = menu.findItem(R.id.action_video)
            val bonusPoints = menu.findItem(R.id.action_bonus_point)
            val camera = menu.findItem(R.id.action_camera)
            val chat = menu.findItem(R.id.action_chat)

            // Camera and chat follow their flags; share is hidden only for match type 3.
            camera.isVisible = showCamera
            shareRounds.isVisible = matchType != 3
            chat.isVisible = showChat

            if ("1".equals("0", true)) {
                tournamentMenuButton.isVisible = (tournamentId != 0)
                streamingMenuButton.isVisible = streamingEnabled
                videoAnalyst.isVisible = videoAnalystEnabled
                deleteMatch.isVisible = showDeleteMatch
                val btnStartScoring = findViewById<View>(R.id.btnStartScoring) as Button

                walkOver.isVisible = btnStartScoring.visibility == View.VISIBLE
                abandon.isVisible = btnStartScoring.visibility == View.VISIBLE
                bonusPoints.isVisible = showBonusPoint

                if (tournamentId > 0) {
                    addRounds.isVisible = showAddRounds
                } else {
                    addRounds.isVisible = false
                }
            } else {
                if ("1".equals("1", true) && "0".equals("1", true)) {
                    deleteMatch.isVisible = showDeleteMatch
                    val btnStartScoring = findViewById<View>(R.id.btnStartScoring) as Button

                    walkOver.isVisible = btnStartScoring.visibility == View.VISIBLE
                    abandon.isVisible = btnStartScoring.visibility == View.VISIBLE
                    bonusPoints.isVisible = showBonusPoint
                } else {

                    tournamentMenuButton.isVisible = false
                }

            }

            return super.onCreateOptionsMenu(menu)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                // With the video analyst app installed its service is bound; otherwise a download
                // link is opened in whatever app handles it.
                R.id.action_video -> if (AppUtils.appInstalledOrNot("com.norvirex.videoanalyst", this)) {
                    bindVideoAnalystService()
                } else {
                    val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://files.example/android-resources/VideoAnalystApp.apk"))
                    startActivity(launchIntent)
                }

                // With the streaming app installed its service is bound; otherwise the package is
                // downloaded, which first needs storage write permission from Android 6 on.
                R.id.action_stream -> if (AppUtils.appInstalledOrNot("com.norvirex.streaming", this)) {
                    bindStreamingService()
                } else {
                    // Runtime permissions start at Android 6, so older versions download at once;
                    // newer ones ask with code 103 and continue in onRequestPermissionsResult.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                        DownloadApkTask().execute("https://files.example/android-resources/StreamingApp.apk")
                    } else {
                        val hasPermission = ContextCompat.checkSelfPermission(this@UpcomingMatchInfoActivityKt,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                            DownloadApkTask().execute("https://files.example/android-resources/StreamingApp.apk")
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    , 103)
                        }
                    }
                }

                // Nothing is deleted until the user confirms; MatchInfoDeleteConfirmListener
                // handles the answer.
                R.id.action_delete -> {
                    val deleteMatchListener = MatchInfoDeleteConfirmListener(this)
                    AppUtils.showConfirmDialog(
                        this, getString(R.string.mnu_title_delete_match),
                        getString(R.string.alert_msg_confirmed_delete_live_match), getString(R.string.yes), getString(R.string.no),
                        deleteMatchListener, true
                    )
                }

                R.id.action_tournament -> {
                    val intent = Intent(this, TournamentMatchesActivity::class.java)
                    intent.putExtra("match_id", matchId)
                    intent.putExtra("tournamentId", tournamentId)
                    startActivity(intent)
                    AppUtils.applyScreenTransition(this, true)
                }

                R.id.action_walkover -> showWalkoverDialog()

                R.id.action_abandon -> showAbandonDialog()

                R.id.action_share -> {
                    // The path holds team names, team ids and match id, with spaces turned into
                    // dashes: names "Red Fox" and "Blue", ids 10 and 20 and match 99 give
                    // .../Red-Fox/Blue/10/20/99.
                    shareUrl = "https://share.example/upcoming-match/" + teamAName + "/" + teamBName + "/" + teamAId + "/" + teamBId + "/" + matchId
                    shareUrl = shareUrl.replace(" ", "-")

                    // The sheet reads its share type, title and text from these arguments.
                    val shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(null)
                    val args = Bundle()
                    args.putString("extra_share_type", "text/plain")
                    args.putString("dialog_title", "Share via")

                    val txt = getString(R.string.share_upcoming_match, "$teamAName vs $teamBName", shareUrl)
                    args.putString("extra_share_text", txt)
                    args.putBoolean("extra_is_share", true)
                    args.putString("extra_share_content_type", "White Lable share")
                    args.putString("extra_share_content_name", getString(R.string.app_name))
                    shareBottomSheetFragment.arguments = args


                    shareBottomSheetFragment.show(supportFragmentManager, shareBottomSheetFragment.tag)
                }

                // Opened for a result with request code 3; onActivityResult may close this screen
                // when the rounds screen asks for it.
                R.id.action_add_rounds -> {
                    val intent = Intent(this, MapRoundsGroupsActivityKt::class.java)
                    intent.putExtra("tournament_id", tournamentId)
                    intent.putExtra("matchId", matchId)
                    intent.putExtra("tournament_round_id", tournamentRoundId)
                    startActivityForResult(intent, addRoundsRequestCode)
                }

                R.id.action_camera -> startMediaCapture()

                R.id.action_bonus_point -> loadMatchTeamsPoints()

                R.id.action_chat -> openMatchChat()

                // The up arrow takes the same path as the back button, so pending ad reports are
                // sent the same way.
                android.R.id.home -> onBackPressed()
            }

            return super.onOptionsItemSelected(item)
        }

        private fun loadUpcomingMatchInfo() {
        // Marks the request pending and keeps its dialog; onRestart uses both to send it again
        // after onStop cancelled the call.
        matchInfoPending = true
        loadingDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("getUpcomingMatchInfo", NorviRex.apiClient.getUpcomingMatchInfo(
            AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
            NorviRex.getInstance().authToken, matchId
        ), UpcomingMatchInfoCallback(this@UpcomingMatchInfoActivityKt))

    }

    fun loadMatchOfficials(matchId: Int) {
        // Used for type 1 matches instead of the match_official array;
        // UpcomingMatchOfficialsCallback gets the answer.
        ApiCallManager.enqueue("getMatchOfficial", NorviRex.apiClient.getMatchOfficial(
            AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
            NorviRex.getInstance().authToken, matchId
        ), UpcomingMatchOfficialsCallback(this@UpcomingMatchInfoActivityKt))
    }

    fun loadMatchSettings(tournamentId: Int) {
        // The given tournament id is stored before sending, so the request and later calls use it.
        this.tournamentId = tournamentId
        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("get_match_settings", NorviRex.apiClient.getMatchSettings(
            AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
            NorviRex.getInstance().authToken, this.tournamentId, matchId
        ), UpcomingMatchSettingsCallback(this@UpcomingMatchInfoActivityKt, dialog))
    }


    /**
     * this function open team player list
     */
    fun openTeamPlayers(teamId: Int) {
        // teamId is passed as the position extra, together with both team names and the match id.
        val intent = Intent(this, MatchTeamPlayerActivity::class.java)
        intent.putExtra("match_id", matchId)
        intent.putExtra("team_A", teamAName)
        intent.putExtra("team_B", teamBName)
        intent.putExtra("position", teamId)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the media helper keep its capture state across recreation; onRestoreInstanceState
        // hands it back.
        mediaUploadHelper?.saveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // a recreated screen makes its helper again, so the capture left open gets its saved state and result
        if (mediaUploadHelper == null) mediaUploadHelper = MediaUploader(this@UpcomingMatchInfoActivityKt, matchId, false)
        mediaUploadHelper!!.restoreInstanceState(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The media helper sees every permission result first; code 103 is the storage request
        // made by the stream menu item.
        mediaUploadHelper?.onPermissionResult(requestCode, permissions, grantResults)

        if (requestCode == 103) {
            // The permission is checked again instead of reading grantResults; granted starts the
            // download, anything else shows a toast.
            val hasPermission = ContextCompat.checkSelfPermission(this@UpcomingMatchInfoActivityKt,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                DownloadApkTask().execute("https://files.example/android-resources/StreamingApp.apk")
            } else {
                AppUtils.showToast(this@UpcomingMatchInfoActivityKt, getString(R.string.permission_not_granted), 1, false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK answers are handled. From the rounds screen, a true isFinishActivity
        // extra passes its data on as this screen's result and closes it; other request codes go
        // to the media helper.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == addRoundsRequestCode) {
                if (data!!.hasExtra("isFinishActivity")) {
                    val bundle = data.extras
                    val isFinishActivity = bundle!!.getBoolean("isFinishActivity", false)
                    if (isFinishActivity) {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            } else {
                mediaUploadHelper?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // With any pending impression or click id, back only sends the report and the screen stays
        // open. Otherwise topics are dropped, the splash screen starts when this is the last
        // activity, and the screen finishes with RESULT_OK.
        if (sponsorImpressionIds.size > 0 || sponsorClickIds.size > 0) {
            submitAdImpressions()
        } else {
            NorviRex.getInstance().unsubscribeAllTopics()
            if (AppUtils.isLastActivity(this@UpcomingMatchInfoActivityKt))
                startActivity(Intent(this@UpcomingMatchInfoActivityKt, SplashActivity::class.java))
            setResult(Activity.RESULT_OK)
            AppUtils.finishWithTransition(this)

            // After finishing, the current match topics are subscribed again when the floating
            // view or score notification service runs; otherwise all topics stay dropped.
            if (AppUtils.isServiceRunning(this, FloatingViewService::class.java) || AppUtils.isServiceRunning(this, MatchScoreNotificationService::class.java)) {
                NorviRex.getInstance().subscribeCurrentMatchTopics()
            } else {
                NorviRex.getInstance().unsubscribeAllTopics()
            }
        }
    }

    /**
     * this call api to load tournament sponsors
     * once we have tournament id
     * @param tountamentID contains tournament id
     */
    private fun loadTournamentSponsors(tountamentID: Int) {
        //getting last action date time from shared preference
        val prefsHelper = PrefsHelper.with(this, AppConstants.PREF_NAME)
        // The key is per tournament, so id 12 reads tournament_ad_date_time-12; 0 means nothing is
        // stored, and then null is sent instead of a timestamp.
        val timeStamp = prefsHelper.getLong("tournament_ad_date_time-" + tountamentID, 0)

        ApiCallManager.enqueue("get-tournament-sponsor-detail"
            , NorviRex.apiClient.getTournamentAddSponsorsList(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, tountamentID, if (timeStamp > 0) timeStamp else null
            )
            , TournamentSponsorsCallback(this@UpcomingMatchInfoActivityKt, tountamentID))
    }

    /**
     * this call api to load default ad sponsors
     */
    private fun loadDefaultAdSponsors(tournamentId: Int, cityId: Int) {
        // DefaultAdSponsorsCallback receives the same tournament and city ids as the request.
        ApiCallManager.enqueue("getDefaultAdsSponsorsList"
            , NorviRex.apiClient.getAdSponsorDetails(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, tournamentId, cityId
            )
            , DefaultAdSponsorsCallback(this, tournamentId, cityId))
    }

    fun toggleErrorView(isError: Boolean, errorMessage: String) {
        // The error state shows the message and hides the content and progress bar; the other
        // branch only swaps content and error container, so txt_error and progressBar keep their
        // state inside the hidden container.
        if (isError) {
            nestedScrollView.visibility = View.GONE
            rel_error.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            txt_error.visibility = View.VISIBLE
            txt_error.text = errorMessage

        } else {
            nestedScrollView.visibility = View.VISIBLE
            rel_error.visibility = View.GONE
        }
    }

    /**
     * this function apply match data coming from server
     * @param data contains match data
     */
    fun applyMatchDetails(data: JSONObject) {
        // Leaving the error state first makes the content visible before it is filled.
        toggleErrorView(false, "")
        // Only 1 enables streaming, while any positive is_video_analyst value enables the analyst.
        streamingEnabled = data.optInt("is_enable_tournament_streaming") == 1
        videoAnalystFlag = data.optInt("is_video_analyst")
        videoAnalystEnabled = videoAnalystFlag > 0
        streamingUrls = data.optString("streaming_multiple_url")
        // matchId is replaced by the server value, which all later calls use.
        matchId = data.optInt("match_id")

        // This method only shows the streaming block when urls are present; it does not hide it
        // when they are empty.
        if (!AppUtils.isEmpty(streamingUrls)) {
            layStreaming.visibility = View.VISIBLE
            tvLiveStreaming.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
            ivPlay.setImageResource(R.drawable.watch_live_button)
        }

        if (data.optInt("type") == 2
            && ("1".equals("0", true)
                    || "0".equals("1", true))
        )
        {
            layInsights.visibility = View.VISIBLE
            tvInsights.visibility = View.VISIBLE
        } else {
            layInsights.visibility = View.GONE
            tvInsights.visibility = View.GONE
        }

        tournamentId = data.optInt("tournament_id")
        val teamA = data.optJSONObject("team_a")
        val teamB = data.optJSONObject("team_b")

        teamAName = teamA.optString("name")
        teamBName = teamB.optString("name")
        teamALogoUrl = teamA.optString("logo")
        teamBLogoUrl = teamB.optString("logo")
        // Title and matchTitle both read "A vs B" and replace the placeholder set in onCreate.
        title = teamAName + " vs " + teamBName

        matchTitle = teamAName + " vs " + teamBName
        teamAId = teamA.optInt("id")
        teamBId = teamB.optInt("id")
        tournamentRoundId = data.optInt("tournament_round_id")
        hasPlayer = data.optInt("has_player") == 1

        // Empty logo urls show a placeholder image; other urls load in size "s" from the
        // team_logo/ folder.
        if (AppUtils.isEmpty(teamALogoUrl)) {
            imgTeamALogo.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                this, teamALogoUrl, imgTeamALogo, true, true, -1
                , false, null, "s", "team_logo/"
            )
        }
        tvTeamAName.text = teamA.optString("name")

        if (AppUtils.isEmpty(teamBLogoUrl)) {
            imgTeamBLogo.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                this, teamBLogoUrl, imgTeamBLogo, true, true, -1
                , false, null, "s", "team_logo/"
            )
        }
        tvTeamBName.text = teamB.optString("name")

        var tournamentRoundName = data.optString("tournament_round_name")

        // if tournament name is blank means this is not tournament match.
        // show individual match
        if (AppUtils.isEmpty(data.optString("tournament_name"))) {
            tvTournamentName.text = getString(R.string.individual_match)
            lnrRound.visibility = View.GONE
        } else {
            // A blank round name shows "-", otherwise a leading space is added, so "Final" shows "
            // Final".
            if (AppUtils.isEmpty(tournamentRoundName)) {
                tournamentRoundName = "-"
            } else {
                tournamentRoundName = " $tournamentRoundName"
            }

            tvMatchRound.text = tournamentRoundName
            tvTournamentName.text = data.optString("tournament_name")
        }

        // Read back from the view, so it holds the individual match text for matches without a
        // tournament name.
        tournamentName = tvTournamentName.text.toString()

        val matchInning = data.optInt("match_inning")
        matchType = data.optInt("type")
        // One-inning matches show the overs, so "20" gives oversLabel "20 overs"; all other values
        // use the two-inning text and hide the overs row.
        if (matchInning == 1) {
            oversLabel = data.optString("overs") + " overs"
            tvOvers.text = data.optString("overs")

            tvMatchType.text = data.optString("match_type")
        } else {
            oversLabel = getString(R.string.two_inning)
            tvMatchType.text = getString(R.string.two_inning)
            lnrOvers.visibility = View.GONE
        }

        // The server format yyyy-MM-dd'T'HH:mm:ss is shown as dd-MMM-yy hh:mm aa.
        matchDateTime = AppUtils.changeDateformate(data.optString("start_datetime"), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy hh:mm aa")
        tvDateTime.text = matchDateTime

        // The toss row is reused for the result text when win_by is present; otherwise the row is
        // hidden.
        if (!AppUtils.isEmpty(data.optString("win_by"))) {
            tvTossDetails.text = data.optString("win_by").trim()
            tvTossDetailsTitle.text = getString(R.string.result)
        } else {
            lnrTossDetails.visibility = View.GONE
        }

        // Ground and city are joined with a comma, so "Oval" and "Park Town" give "Oval, Park
        // Town".
        tvGround.text = data.optString("ground_name") + ", " + data.optString("city_name")

        tvBallType.text = data.optString("ball_type")

        // Type 1 loads officials with a separate call; other types read match_official and bind
        // the list only when it has entries, so a missing or empty array leaves the block as laid
        // out.
        if (data.optInt("type") == 1) {
            loadMatchOfficials(data.optInt("match_id"))
        } else {
            val matchOfficialsArray = data.optJSONArray("match_official")

            if (matchOfficialsArray != null) {
                if (matchOfficialsArray.length() > 0) {
                    for (j in 0 until matchOfficialsArray.length()) {
                        val mOfficialJsonObject = matchOfficialsArray.optJSONObject(j)
                        val macthOffiial = MatchOfficials(mOfficialJsonObject)

                        matchOfficials.add(macthOffiial)
                    }

                    // match officials
                    populateMatchOfficials()
                }
            }

        }

        val category = data.optString("tournament_category")

        // Tournaments with a positive id and category PREMIUM, in any letter case, load their own
        // sponsors; every other case goes through applyTournamentSelection with the city id.
        if (!TextUtils.isEmpty(category) && tournamentId > 0) {
            if (category.equals("PREMIUM", true)) {
                isPremiumTournament = true
                loadTournamentSponsors(tournamentId)
            } else {
                applyTournamentSelection(tournamentId, data.optInt("city_id"))
            }
        } else {
            applyTournamentSelection(tournamentId, data.optInt("city_id"))
        }

        // Runs last, after all match data is applied.
        showSettingsHelp()
    }

    /**
     * fills the sponsor list from server data and shows the banner
     */
    fun setSponsorData(sponsorArray: JSONArray, tournamentId: Int, isPremium: Boolean, cityId: Int) {
        // Entries that are null or have is_deleted other than 0 are skipped; the rest are appended
        // to sponsors.
        isPremiumAd = isPremium
        adCityId = cityId
        for (i in 0 until sponsorArray.length()) {
            val sponsorJson = sponsorArray.optJSONObject(i)
            if (sponsorJson != null && sponsorJson.optInt("is_deleted") == 0) {
                val sponsor = SponsorModel(sponsorJson)
                sponsors.add(sponsor)
            }
        }

        // Premium restores the saved page for this tournament and clamps it to the last index:
        // saved 5 with 3 sponsors gives 2. With no sponsors it becomes -1, and the size check
        // below hides the banner.
        if (isPremium) {
            val prefsHelper = PrefsHelper.with(this, AppConstants.PREF_NAME)
            currentAdPage = prefsHelper.getInteger("tournament_ad_current_page-" + tournamentId)
            currentAdPage = if (currentAdPage > sponsors.size - 1) sponsors.size - 1 else currentAdPage
        } else {
            currentAdPage = 0
        }

        // The banner shows only when there are sponsors and the index is inside the list;
        // otherwise premium is cleared and the banner hidden.
        if (sponsors.size > 0 && currentAdPage < sponsors.size) {
            ivBannerView.setOnClickListener(SponsorClickListener(this, tournamentId, cityId, isPremium))
            updateBannerState()
            layBanner.visibility = View.VISIBLE
            // The list size is passed as sponsorType, so one sponsor loads directly and two or
            // more use the fade.
            showBanner(sponsors.size, isPremium, sponsors, sponsors[currentAdPage])
        } else {
            isPremiumTournament = false
            layBanner.visibility = View.GONE
        }
    }

    /**
     * will trigger on sponsor banner click
     */
    fun sendSponsorVisit(sponser: SponsorModel) {

        // Same id rules as the impression report, with visit types and the clicked sponsor's id;
        // the tag equals the tournament sponsor load's tag, so onStop cancels both.
        val jsonObject = JsonObject()

        if (isPremiumAd) {
            jsonObject.addProperty("tournament_id", tournamentId)
            jsonObject.addProperty("ad_sponsor_id", sponser.sponsorId)
            jsonObject.addProperty("type", "premium-visit")
        } else {
            if (tournamentId > 0) {
                jsonObject.addProperty("tournament_id", tournamentId)
            } else {
                jsonObject.addProperty("city_id", adCityId)
            }
            jsonObject.addProperty("ad_sponsor_id", sponser.sponsorId)
            jsonObject.addProperty("type", "visit")

        }

        Logger.debugObject(jsonObject)

        ApiCallManager.enqueue("get-tournament-sponsor-detail"
            , NorviRex.apiClient.setAdSponsorImpression(
                AppUtils.apiHeaders(this@UpcomingMatchInfoActivityKt),
                NorviRex.getInstance().authToken, jsonObject
            )
            , SponsorsListCallback())
    }

    /**
     * Read and written by the rotation task and open to other classes.
     */
    fun getCurrentAdPage(): Int {
        return currentAdPage
    }

    fun setCurrentAdPage(position: Int) {
        currentAdPage = position
    }

    private fun updateBannerState() {
    }

    /**
     * this method will populate sponsors data based and start banner animation
     * @param sponsorType
     * @param isPremiumAd
     * @param sponsors
     * @param sponsor
     */
    fun showBanner(sponsorType: Int, isPremiumAd: Boolean, sponsors: ArrayList<SponsorModel>?, sponsor: SponsorModel?) {
        // A new Handler on each call; only the latest one is reachable through adHandler.
        adHandler = Handler()

        // Rotation is posted only with two or more sponsors; the delay is the current sponsor's
        // timeInterval in seconds, so 8 gives 8000 ms, and 0 or less falls back to 5000 ms.
        if (sponsors!!.size > 1) {
            adHandler!!.postDelayed(bannerRotationTask, (if (sponsors[currentAdPage].timeInterval > 0)
                sponsors[currentAdPage].timeInterval * 1000
            else
                5000).toLong())
        }

        if (sponsor != null) {
            val banner = findViewById<View>(R.id.ivBannerView) as ImageView
            if (banner.visibility == View.GONE) {
                banner.visibility = View.VISIBLE
            }

            // At both call sites sponsorType is the sponsor count, so a single sponsor loads its
            // image without animation.
            if (sponsorType == 1) {

                AppUtils.loadImage(
                    this, sponsor.banner, banner, false
                    , false, -1, false, null, "", ""
                )
            } else {

                animateBannerTransition(banner, sponsor)
            }

            // Recorded on each show; the set keeps each id once.
            sponsorImpressionIds.add(sponsor.sponsorId)
        }

    }

    /**
     * start banner cross animation
     */
    private fun animateBannerTransition(banner: ImageView, sponsor: SponsorModel) {
        // Fade-out runs for 1000 ms after a 150 ms offset, and its listener is given the fade-in
        // and the sponsor to show; the fade-in has the same timing and an empty listener.
        val fadeout = AlphaAnimation(1.0f, 0.0f)
        val fadein = AlphaAnimation(0.0f, 1.0f)

        fadeout.duration = 1000
        fadeout.startOffset = 150
        try {
            fadeout.setAnimationListener(SponsorBannerAnimationListener(this, banner, fadein, sponsor))

        } catch (e: Exception) {
        }

        fadein.duration = 1000
        fadein.startOffset = 150
        try {
            fadein.setAnimationListener(EmptyAnimationListener())

        } catch (e: Exception) {
        }

        banner.startAnimation(fadeout)
    }

    /**
     * apply tournament selection
     * @param tournamentId contains tournament id
     */
    private fun applyTournamentSelection(tournamentId: Int, cityId: Int) {
        // Inside the guard, a positive tournament id is stored, the menu is rebuilt and default
        // sponsors load with the city or -1; with no tournament but a positive city, only the city
        // is used.
        if ("1".equals("0", true) || "0".equals("1", true)) {
            if (tournamentId > 0) {
                this.tournamentId = tournamentId
                invalidateOptionsMenu()
                loadDefaultAdSponsors(tournamentId, if (cityId > 0) cityId else -1)
            } else if (cityId > 0) {
                loadDefaultAdSponsors(-1, cityId)
            }
        }
    }

    /**
     * reads the match type from mqtt data and alerts once the match is live
     */
    fun updateMatchType(data: String) {
        // Once the type is 1, further messages are ignored until matchType changes elsewhere. data
        // must be JSON object text with an int type, or org.json throws.
        if (matchType == 1) {
            return
        }
        matchType = JSONObject(data).getInt("type")
        showLiveMatchAlert()
    }

    override fun onStop() {
        // Cancels these tagged calls each time the screen stops; a cancelled match info call
        // leaves matchInfoPending true for onRestart.
        ApiCallManager.cancelCall("getUpcomingMatchInfo")
        ApiCallManager.cancelCall("delete_match")
        ApiCallManager.cancelCall("check_user_can_delete")
        ApiCallManager.cancelCall("check-scorer-can-map-match-to-tournament-group-or-round")
        ApiCallManager.cancelCall("check_user_buy_match_insight")
        ApiCallManager.cancelCall("get-tournament-sponsor-detail")
        ApiCallManager.cancelCall("getDefaultAdsSponsorsList")
        ApiCallManager.cancelCall("check_media_button")
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Only when the first load got no answer: the old dialog is dismissed because
        // loadUpcomingMatchInfo shows a new one.
        if (matchInfoPending) {
            AppUtils.dismissDialog(loadingDialog)
            loadUpcomingMatchInfo()
        }
    }

    /**
     * this receiver handles mqtt data broadcasts
     */
    private val mqttDataReceiver = MatchEventReceiver(this)

    override fun onDestroy() {
        super.onDestroy()

        // un register receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttDataReceiver)

        //kill ad handler
        adHandler?.removeCallbacks(bannerRotationTask)
        // Clears every remaining post on the latest handler as well as the rotation task.
        adHandler?.removeCallbacksAndMessages(null)

        // save current ad page into shared pref for further use in case of premium tournament
        if (layBanner.visibility == View.VISIBLE && isPremiumAd) {
            // Saved only for premium ads with a visible banner, under
            // tournament_ad_current_page-<tournamentId>, which setSponsorData reads back.
            val prefsHelper = PrefsHelper.with(this@UpcomingMatchInfoActivityKt, AppConstants.PREF_NAME)
            prefsHelper.put("tournament_ad_current_page-" + tournamentId, currentAdPage)
        }
    }

    /**
     * submits bonus points
     * @param bonusPoint bonus point data
     */
    fun submitBonusPoint(bonusPoint: JSONObject) {
        // The org.json object is converted to a Gson JsonObject through its string form, because
        // the API call takes Gson's type.
        Logger.debugObject(bonusPoint)

        val gson = Gson()
        val obj = gson.fromJson(bonusPoint.toString(), JsonObject::class.java)

        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("submit_bonus_point_match",
            NorviRex.apiClient.submitBonusPoint(
                AppUtils.apiHeaders(this),
                NorviRex.getInstance().authToken, obj),
            SubmitBonusPointsCallback(this, dialog)
        )
    }

    /**
     * Marks the given card as selected.
     *
     * @param itemView Selected card view {@link View}
     */
    fun selectCard(itemView: View) {
        // Set card background to the green background color
        val cardView = itemView as CardView
        // itemView must be a CardView containing imgSelected and cvSelectedBackground; selection
        // is shown as a green background, both children visible and elevation 10, which
        // deselectCard undoes.
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color))
        val imageView = itemView.findViewById<View>(R.id.imgSelected)
        imageView.visibility = View.VISIBLE


        val subRaiseItem = itemView.findViewById<View>(R.id.cvSelectedBackground)
        subRaiseItem.visibility = View.VISIBLE

        // Raise the card
        cardView.cardElevation = 10f
    }

    fun submitMatchEnd(result: String, status: String, drawnReason: String?) {
        // The match id is sent as text and drawnReason may be null; MatchDeleteCheckCallback gets
        // the answer and the dialog.
        val jobj = SetMatchEndRequest(matchId.toString(), result, status, drawnReason)

        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("set_match_end"
            , NorviRex.apiClient.setMatchEnd(AppUtils.apiHeaders(this),
                NorviRex.getInstance().authToken, jobj)
            , MatchDeleteCheckCallback(this, dialog))
    }

    /**
     * Marks the given card as not selected.
     *
     * @param itemView Selected card view {@link View}
     */
    fun deselectCard(itemView: View) {
        // Reset the card background
        val cardView = itemView as CardView
        // Reverses selectCard: white background, both children hidden and elevation back to 4.
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        val imageView = itemView.findViewById<View>(R.id.imgSelected)
        imageView.visibility = View.GONE

        val subRaiseItem = itemView.findViewById<View>(R.id.cvSelectedBackground)
        subRaiseItem.visibility = View.GONE

        // Reset the elevation
        cardView.cardElevation = 4f
    }

    fun dismissSettingsHelp() {
        // Does nothing when no showcase was created.
        if (helpShowcase != null) {
            helpShowcase!!.dismiss()
        }
    }

    /**
     * show help
     */
    fun showHelpShowcase(itemSetting: View?) {
        // A null view does nothing. An open showcase is dismissed first, so only the newest stays,
        // and exceptions while building it are printed without closing the screen.
        if (itemSetting == null) return
        try {
            if (helpShowcase != null)
                helpShowcase!!.dismiss()

            helpShowcase = ShowcaseView(this@UpcomingMatchInfoActivityKt, itemSetting)
            helpShowcase!!.setOverlayType(0).setTitleTextTypFaceAndSize(AppUtils.getLocalizedString(this, R.string.settings_help_title)).setDescTypFaceAndSize(AppUtils.getLocalizedString(this, R.string.settings_help)).setBtnText(AppUtils.getLocalizedString(this, R.string.guide_language)).setBtnClickListener(R.id.tvShowCaseLanguage, helpShowcaseListener).setShowcaseClickListener(itemSetting.id, helpShowcaseListener)

            helpShowcase!!.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
