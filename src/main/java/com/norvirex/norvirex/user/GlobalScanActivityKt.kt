/*
 * Hosts a tabbed screen with a live barcode scanner on the first tab and, for users who are not
 * logged out, a second tab showing the user's own scan tag. Decoded barcodes arrive in
 * onBarcodesScanned. Raw values that contain a player-profile or team-profile URL prefix are
 * parsed for a numeric id, then routed to a player profile, a team detail screen or the add-team
 * flow, depending on scanType from the launching intent. Gallery picks, activity results,
 * permission results and saved state all go through the ImagePicker created in initScanners. Those
 * calls use safe calls, so they do nothing until it exists. The selected tab decides whether the
 * gallery menu item is shown.
 */
package com.norvirex.norvirex.user

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.google.android.material.tabs.TabLayout
import app.core.common.media.BarcodeCallback
import app.core.common.media.ImageHelper
import com.norvirex.android.util.AppUtils
import app.tournament.ui.TabPagerAdapter
import app.fragment.BarcodeScannerFragment
import app.fragment.ViewPagerRefreshRunnable
import app.fragment.ImagePickCallback
import app.fragment.ViewScanTagFragment
import app.media.ImagePicker
import com.orhanobut.logger.Logger
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import kotlinx.android.synthetic.main.activity_team_selection.*
import java.io.File
import java.io.IOException

class GlobalScanActivityKt : BaseActivity(), TabLayout.OnTabSelectedListener, BarcodeCallback<FirebaseVisionBarcode> {
    private var adapter: TabPagerAdapter? = null
    /**
     * Readable from outside but set only here, from the "position" intent extra; it stays 0 when
     * that extra is absent.
     */
    var position = 0
        private set
    private var scanHelper: ImagePicker? = null
    /**
     * Public and mutable; loadSavedImage decodes the file at this path and returns at once while
     * it is null.
     */
    var imagePath: String? = null
    private var imageHelper: ImageHelper? = null
    /**
     * True only while the scanner tab at index 0 is selected; onCreateOptionsMenu applies it after
     * invalidateOptionsMenu.
     */
    private var galleryMenuVisible = true
    /**
     * Defaults to "globalScan" and may be replaced by the "barcodeScanType" extra. openTeamProfile
     * acts only on "globalScan", "searchTeam" and "addTeam", so any other value makes team codes
     * do nothing.
     */
    private var scanType = "globalScan"
    /**
     * Filled from the "team_name" extra and used only on the addTeam path.
     */
    private var selectedTeam: Team? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_selection)
        setSupportActionBar(toolbar)
        title = getString(R.string.scan_a_tag)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("position")) {
            position = intent.extras!!.getInt("position")
        }
        setupTabs()
        initScanners()
    }

    private fun setupTabs() {
        val fm = supportFragmentManager
        // This is the TabLayout's tab count at this moment, read before setupWithViewPager
        // rebuilds the tabs from the adapter.
        val noOfTabs = tabLayout.tabCount
        adapter = TabPagerAdapter(fm, noOfTabs)

        tabLayout.tabMode = TabLayout.MODE_FIXED

        // The scanner is always page 0, and onTabSelected relies on that to show the gallery item.
        // The tag page is added only for users who are not logged out, so logged-out users get a
        // single page.
        adapter!!.addFragment(BarcodeScannerFragment(), getString(R.string.scan))
        val currentUser = NorviRex.getInstance()
        if (!currentUser.isLoggedOut) {
            adapter!!.addFragment(ViewScanTagFragment(), getString(R.string.my_scan_tag))
        }
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        pager.adapter = adapter
        // A limit equal to the page count keeps every page's fragment retained while switching
        // tabs.
        pager.offscreenPageLimit = adapter!!.count
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setupWithViewPager(pager)
        // Posted on the current thread's looper to run half a second after setup.
        Handler().postDelayed(ViewPagerRefreshRunnable(this), 500)
        if (intent.hasExtra("barcodeScanType")) {
            // The !! throws if the extra exists but holds no String.
            scanType = intent.extras!!.getString("barcodeScanType")!!
        }

        if (intent != null && intent.hasExtra("team_name")) {
            selectedTeam=intent.getParcelableExtra("team_name")
        }

    }

    private fun initScanners() {
        imageHelper = ImageHelper(this)
        scanHelper = ImagePicker(this)
        scanHelper?.setListener(ImagePickCallback(this))
    }

    fun finishScan() {
        try {
            // Callers get RESULT_OK with an empty Intent on every exit path: back, home, or an
            // explicit call. Any exception here is printed and swallowed.
            setResult(RESULT_OK, Intent())
            finish()
            AppUtils.hideKeyboard(this)
            AppUtils.applyExitAnimation(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSavedImage() {
        try {
            if (imagePath == null) return

            val imageFile = File(imagePath)
            // Default options decode the full-size image; decodeFile returns null instead of
            // throwing on an unreadable file, and then nothing is set.
            val options = BitmapFactory.Options()

            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
            if (bitmap != null) {
                imageHelper?.setBitmap(bitmap)
            }
        } catch (ignored: IOException) {
            Logger.e("Error retrieving saved image")
        }

    }


    private fun openPlayerProfile(input: String) {
        val uri = Uri.parse(input)
        // Takes the second path segment, so ".../player-profile/123/name" gives "123". The
        // characters - + . ^ : and comma are stripped first, so "1,234" parses as 1234. A path
        // with fewer than two segments, or a segment that is not numeric, is ignored.
        val parseInt: Int = Regex("[-+.^:,]").replace((uri.pathSegments.getOrNull(1) ?: return), "").toIntOrNull() ?: return
        AppUtils.openProfile(this, parseInt, null, null)
    }

    private fun openTeamProfile(input: String) {
        val uri = Uri.parse(input)
        // Uses the same id extraction as openPlayerProfile, returning early on a missing or
        // non-numeric segment.
        val parseInt: Int = Regex("[-+.^:,]").replace((uri.pathSegments.getOrNull(1) ?: return), "").toIntOrNull() ?: return
        if (scanType == "globalScan" || scanType == "searchTeam") {
            val intent = Intent(this, TeamDetailProfileActivity::class.java)
            // The id is sent as a String extra; for example, 123 becomes "123".
            intent.putExtra("teamId", "" + parseInt)
            startActivity(intent)
        } else if (scanType == "addTeam") {
            AppUtils.openAddTeam(this, "team", parseInt, selectedTeam, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only successful results are forwarded, so a cancelled gallery pick never reaches the
        // ImagePicker.
        if (resultCode == RESULT_OK) {
            scanHelper?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        // finishScan hides the keyboard again, and back always closes with RESULT_OK.
        AppUtils.hideKeyboard(this)
        finishScan()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scan_tag, menu)

        val item = menu.findItem(R.id.action_gallery)
        item.isVisible = galleryMenuVisible

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes with RESULT_OK, the same as back, and the super result is still returned.
        if (item.itemId == android.R.id.home) {
            finishScan()
        } else if (item.itemId == R.id.action_gallery) {
            openGallery()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        scanHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        scanHelper?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        scanHelper?.saveState(outState)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here. Selecting the tag tab at index 1 hides the gallery item;
        // selecting index 0 shows it.
        pager.currentItem = tab!!.position
        galleryMenuVisible = tab.position == 0
        invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    fun openGallery() {
        // Caps the picked image at 1000 by 1000 before the pick starts.
        scanHelper?.setMaxSize(1000, 1000)
        scanHelper?.pickFromGallery(this)
    }

    /**
     * Scan failures are ignored, and no message is shown.
     */
    override fun onFailure(exception: Exception?) {
    }

    override fun onBarcodesScanned(bitmap: Bitmap?, barcodes: MutableList<FirebaseVisionBarcode>?) {
        // A null list throws. Every barcode in a non-empty list is handled, so two profile codes
        // in one frame start two screens. A value is matched by substring anywhere in it, and the
        // player prefix is checked before the team prefix.
        if (barcodes!!.size > 0) {
            for (i in barcodes.indices) {
                val barcode = barcodes[i]
                Logger.e("Barcode  detected! " + barcodes[i].rawValue)
                val rawValue = barcode.rawValue
                if (rawValue != null) {
                    if (!AppUtils.isEmptyString(rawValue.toString())) {
                        val url = rawValue.toString()
                        if (url.contains("http://sportsapp.example/player-profile/") || url.contains("https://sportsapp.example/player-profile/")) {
                            openPlayerProfile(url)
                        } else if (url.contains("http://sportsapp.example/team-profile/") || url.contains("https://sportsapp.example/team-profile/")) {
                            openTeamProfile(url)
                        }
                    }
                }
            }
        } else {
            // Only an empty list shows the not-found message, with " player or team" formatted
            // into it.
            AppUtils.showMessage(this, getString(R.string.barcode_not_found," player or team"), Toast.LENGTH_LONG, false)
        }
    }
}
