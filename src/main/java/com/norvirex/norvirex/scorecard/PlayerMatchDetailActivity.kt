/*
 * Shows one player's analysis for a single match and innings on two pager pages (wagon wheel and
 * head-to-head), loads that player's batting or bowling data, and shares the visible page as a
 * branded image. onCreate reads the intent extras, then builds the pager, then starts the request,
 * so the ids and isBatsman are set before loadPlayerMatchData reads them. Sharing starts from the
 * menu: the handler picks shareView from the current page, shareWithPermissionCheck gates on
 * storage permission, and showShareSheet renders a bitmap and hands it to a bottom sheet. The
 * stats callback and the permission-dialog listener both receive this activity.
 */
package com.norvirex.norvirex.scorecard

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.PlayerHeadToHead
import com.norvirex.norvirex.model.PlayerWagonWheelData
import com.google.gson.Gson
import com.google.gson.JsonObject

import app.scorecard.listeners.PlayerMatchPageChangeListener
import app.scorecard.listeners.PlayerStatsCallback
import app.scorecard.listeners.PlayerHeadToHeadFragment
import app.scorecard.listeners.PlayerWagonWheelFragment
import app.scorecard.listeners.WriteStoragePermissionClickListener
import app.tournament.ui.TabPagerAdapter
import com.norvirex.android.util.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_player_match_detail.*

import retrofit2.Call

class PlayerMatchDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Match, player and innings identify the request in loadPlayerMatchData; all three are filled
     * from intent extras in onCreate and are 0 before that.
     */
    var matchId: Int = 0
    var playerId: Int = 0
    var innings: Int = 0
    lateinit var statesPagerAdapter: TabPagerAdapter
    lateinit var playerWagonWheelData: PlayerWagonWheelData
    var filterType: Int = 0
    var overNumber: Int = 0
    var fielderPosition: Int = 0
    public var tabIndex: Int = 0
    lateinit var gson: Gson
    /**
     * The share handler reads these fragment fields only after an isInitialized check, while
     * createCombinedShareBitmap reads the wagon wheel one directly.
     */
    lateinit var playerWagonWheelFragmentKt: PlayerWagonWheelFragment
    lateinit var playerHeadToHeadFragmentKt: PlayerHeadToHeadFragment

    /**
     * The view captured by both bitmap builders; only the share menu handler sets it, and it keeps
     * its previous value when the current page's fragment field is not yet initialized.
     */
    internal var shareView: View? = null
    /**
     * mShareText is passed as the share text in showShareSheet and may be null there; mShareTitle
     * is set just before sharing.
     */
    public var mShareText: String? = null
    public var mShareTitle: String? = null
    public var headToHeadList = ArrayList<PlayerHeadToHead>()

    var matchName = ""
    var tournamentName = ""
    var playerName = ""
    var teamName = ""
    /**
     * Chooses the batting or the bowling endpoint; onCreate overwrites it from extras, where a
     * missing key gives false.
     */
    var isBatsman = true

    /**
     * Page order matters: the wagon wheel page is index 0 and head-to-head is index 1, and
     * onClick, the share handler and showShareSheet all branch on currentItem being 0.
     */
    private fun setupViewPager() {
        txtFielder1.setOnClickListener(this)
        txtFielder2.setOnClickListener(this)
        statesPagerAdapter = TabPagerAdapter(supportFragmentManager, 2)
        statesPagerAdapter.addFragment(PlayerWagonWheelFragment(), "")
        statesPagerAdapter.addFragment(PlayerHeadToHeadFragment(), "")
        // Setting the limit to the page count (2) keeps both pages alive when the other is shown.
        viewPager.offscreenPageLimit = statesPagerAdapter.getCount()
        viewPager.addOnPageChangeListener(PlayerMatchPageChangeListener(this))
        viewPager.adapter = statesPagerAdapter
    }

    /**
     * Shows a progress dialog, picks the endpoint by isBatsman and enqueues the call;
     * PlayerStatsCallback gets both the activity and the dialog holder.
     */
    private fun loadPlayerMatchData() {
        // The progress dialog is shared with the response callback
        val progressDialog = Ref.ObjectRef<Dialog?>()
        progressDialog.element = AppUtils.showProgressDialog(this@PlayerMatchDetailActivity, true)
        // Both endpoints take the user id, auth token, matchId, innings and playerId in the same
        // order.
        var apiCall: Call<JsonObject>? = null
        if (isBatsman) apiCall = NorviRex.apiClient.getPlayerBattingMatchData(AppUtils.getUserId(this@PlayerMatchDetailActivity), NorviRex.getInstance().getAuthToken(), matchId, innings, playerId)
        else apiCall = NorviRex.apiClient.getPlayerBowlingMatchData(AppUtils.getUserId(this@PlayerMatchDetailActivity), NorviRex.getInstance().getAuthToken(), matchId, innings, playerId)

        // The same tag is used for batting and bowling requests.
        ApiCallManager.enqueue("get_batting_stat_data", apiCall, PlayerStatsCallback(this, progressDialog))
    }

    override fun onClick(v: View?) {
        // A null view throws here because of the non-null assertion.
        when (v!!.id) {
            R.id.ivFilterFightingTotal -> {
            }

            R.id.txtFielder1 -> {
                viewPager.currentItem = 0
            }

            R.id.txtFielder2 -> {
                viewPager.currentItem = 1
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_match_detail)

        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setElevation(0f)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.title_player_analysis))

        // A missing extras bundle or a missing string key throws and stops onCreate; missing int
        // keys give 0.
        matchId = intent?.extras!!.getInt("match_id")
        playerId = intent?.extras!!.getInt("playerId")
        innings = intent?.extras!!.getInt("extra_match_innings")
        matchName = intent?.extras!!.getString("match")!!
        tournamentName = intent?.extras!!.getString("extra_tournament_name")!!
        isBatsman = intent?.extras!!.getBoolean("isBatsman")

        setupViewPager()

        loadPlayerMatchData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Home finishes the activity; share picks the view to capture (page 0 uses the wagon wheel's
     * recycleTop, any other page the head-to-head recycler view), and both cases still fall
     * through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.action_share -> {

                if (viewPager.currentItem == 0) {
                    if (this::playerWagonWheelFragmentKt.isInitialized) {
                        shareView = playerWagonWheelFragmentKt.recycleTop
                    }
                } else {
                    if (this::playerHeadToHeadFragmentKt.isInitialized) {
                        shareView = playerHeadToHeadFragmentKt.getRecyclerView()
                    }
                }

                // Sharing continues only when some view is known.
                shareView?.let {
                    mShareTitle = getString(R.string.player_match_insights)
                    shareWithPermissionCheck()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission is re-checked directly rather than read from grantResults, so the outcome
        // follows the current grant state: granted shows the sheet, otherwise a message is shown.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(
                    this@PlayerMatchDetailActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showShareSheet()
            } else
                AppUtils.showMessage(this@PlayerMatchDetailActivity, getString(R.string.permission_not_granted), 1, false)
        }

    }

    /**
     * Draws shareView at its own size, then stacks logo, view and a website strip. Example: logo
     * 200x100, view 1080x600 gives a 1080x780 result with the logo at x=440, y=10, the view at
     * y=110 and the strip at y=725. A null shareView or a zero-sized view (createBitmap rejects
     * width 0) lands in the catch, and null is returned.
     */
    fun captureShareView(): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(shareView!!.width, shareView!!.height, Bitmap.Config.ARGB_8888)
            val shareCanvas = Canvas(bitmap)
            val logo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)
            shareView!!.draw(shareCanvas)

            // The strip is 80 px tall and as wide as the view; the link's baseline is at y=30 and
            // it is centred at width/2 because the paint aligns text to the centre.
            val listWebsiteBitmap = Bitmap.createBitmap(shareCanvas.width, 80, Bitmap.Config.ARGB_8888)
            val canvasWebsite = Canvas(listWebsiteBitmap)

            val paint2 = createPaint(
                R.color.dark_bold_text, 40F,
                getString(R.string.font_sourcesans_pro_regular)
            )

            canvasWebsite.drawText(getString(R.string.website_link), (canvasWebsite.width / 2).toFloat(), 30f, paint2)

            val totalBitmap = Bitmap.createBitmap(
                bitmap.width,
                logo.height + bitmap.height + listWebsiteBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(totalBitmap)
            val bg = ContextCompat.getColor(this, R.color.background_color_old)
            c.drawColor(bg)
            c.drawBitmap(logo, (bitmap.width / 2 - logo.width / 2).toFloat(), 10f, null)

            c.drawBitmap(bitmap, 0f, (logo.height + 10).toFloat(), null)
            c.drawBitmap(listWebsiteBitmap, 0f, (logo.height + bitmap.height + 25).toFloat(), null)
            return totalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Used for the wagon wheel page: the header from shareView, the ground image and the bottom
     * stats layout are each drawn into their own bitmap at their current size, then stacked under
     * the logo with the website strip last. Any exception, including an uninitialized fragment
     * field, is printed and null returned.
     */
    private fun createCombinedShareBitmap(): Bitmap? {
        try {
            val groundBitmapOrig = playerWagonWheelFragmentKt.ivGround
            val relInsightsOrg = playerWagonWheelFragmentKt.layBottomStats

            val headerBitmap = Bitmap.createBitmap(shareView!!.width, shareView!!.height, Bitmap.Config.ARGB_8888)
            val headerCanvas = Canvas(headerBitmap)
            shareView!!.draw(Canvas(headerBitmap))

            val groundBitmap = Bitmap.createBitmap(
                groundBitmapOrig.width,
                groundBitmapOrig.height,
                Bitmap.Config.ARGB_8888
            )
            groundBitmapOrig.draw(Canvas(groundBitmap))

            val relInsightsBitmap = Bitmap.createBitmap(
                relInsightsOrg.width,
                relInsightsOrg.height,
                Bitmap.Config.ARGB_8888
            )
            relInsightsOrg.draw(Canvas(relInsightsBitmap))


            val logo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            val listWebsiteBitmap = Bitmap.createBitmap(headerCanvas.width, 80, Bitmap.Config.ARGB_8888)
            val canvasWebsite = Canvas(listWebsiteBitmap)

            val paint2 = createPaint(
                R.color.dark_bold_text, 40F,
                getString(R.string.font_sourcesans_pro_regular)
            )

            canvasWebsite.drawText(getString(R.string.website_link), (canvasWebsite.width / 2).toFloat(), 30f, paint2)

            // Logo, header, ground, bottom stats and website link stacked vertically
            val totalBitmap = Bitmap.createBitmap(
                headerBitmap.width,
                logo.height + headerBitmap.height + groundBitmap.height + relInsightsBitmap.height + listWebsiteBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(totalBitmap)
            val bg = ContextCompat.getColor(this, R.color.background_color_old)
            c.drawColor(bg)
            c.drawBitmap(logo, (headerBitmap.width / 2 - logo.width / 2).toFloat(), 10f, null)

            c.drawBitmap(headerBitmap, 0f, (logo.height + 10).toFloat(), null)
            // The ground is centred horizontally: a 1080 px header and a 900 px ground give x=90.
            c.drawBitmap(
                groundBitmap,
                (headerBitmap.width / 2 - groundBitmap.width / 2).toFloat(),
                (logo.height + headerBitmap.height + 10).toFloat(),
                null
            )
            // Each block starts after the heights above it plus a 10 px offset, while the website
            // strip uses 25 px.
            c.drawBitmap(
                relInsightsBitmap,
                0f,
                (logo.height + headerBitmap.height + groundBitmap.height + 10).toFloat(),
                null
            )
            c.drawBitmap(
                listWebsiteBitmap,
                0f,
                (logo.height + headerBitmap.height + groundBitmap.height + relInsightsBitmap.height + 25).toFloat(),
                null
            )
            return totalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * highlightFielder1 and highlightFielder2 are mirror images, swapping the same text and
     * background colours between the two tab labels.
     */
    fun highlightFielder1() {
        txtFielder1.setTextColor(Color.WHITE)
        txtFielder2.setTextColor(Color.parseColor("#2A373F"))

        txtFielder1.setBackgroundColor(Color.parseColor("#14212A"))
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"))
    }

    fun highlightFielder2() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"))
        txtFielder2.setTextColor(Color.WHITE)

        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"))
        txtFielder2.setBackgroundColor(Color.parseColor("#14212A"))
    }

    /**
     * Page 0 gets the combined bitmap and any other page gets captureShareView; either result may
     * be null and is passed to newInstance as it is. The arguments fix an image MIME type, the
     * dialog title and content type, and pass mShareText through.
     */
    private fun showShareSheet() {
        try {
            val shareFragment = ShareBottomSheetFragment.newInstance(
                if (viewPager.currentItem == 0)
                    createCombinedShareBitmap()
                else
                    captureShareView()
            )
            val args = Bundle()
            args.putString("extra_share_type", "image/*")
            args.putString("dialog_title", "Share via")
            args.putString("extra_share_text", mShareText)
            args.putBoolean("extra_is_share", true)
            args.putString("extra_share_content_type", "Live Match Insights")
            args.putString("extra_share_content_name", "")
            shareFragment.arguments = args
            shareFragment.show(supportFragmentManager, shareFragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so the sheet is shown directly; otherwise it
     * is shown only when the storage permission is already granted, else a permission dialog is
     * shown with a listener that receives this activity.
     */
    private fun shareWithPermissionCheck() {
        if (Build.VERSION.SDK_INT < 23) {
            showShareSheet()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showShareSheet()
            } else {
                AppUtils.showPermissionDialog(
                    this,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    WriteStoragePermissionClickListener(this)
                )
            }
        }
    }

    /**
     * Loads the typeface from assets by name on every call; centre alignment makes the x given to
     * drawText the text's midpoint. A failure here is caught by the calling bitmap builder's try
     * block.
     */
    private fun createPaint(colorId: Int, textSize: Float, typefaceName: String): Paint {
        val myTypeface = Typeface.createFromAsset(assets, typefaceName)

        val paint = Paint()
        paint.color = ContextCompat.getColor(this, colorId)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = myTypeface
        paint.textSize = textSize

        return paint
    }



}
