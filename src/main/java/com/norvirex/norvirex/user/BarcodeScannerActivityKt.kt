package com.norvirex.norvirex.user

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.core.common.media.ImageHelper
import app.fragment.BarcodeImageResultListener
import app.fragment.BarcodeScannerFragment
import app.media.ImagePicker
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Team

/**
 * Scans a player's or team's tag with the camera, or reads it from a picture picked from the
 * gallery. "barcodeScanType" says what a scanned link does: open the profile (globalScan) or come
 * back as the chosen player (addPlayer, for the team in "team_name") or team (addTeam).
 */
class BarcodeScannerActivityKt : BaseActivity() {
    var imagePath: String? = null
    var imagePicker: ImagePicker? = null
    var scanType = "globalScan"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.scan_a_tag)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("barcodeScanType")) {
            scanType = intent.getStringExtra("barcodeScanType") ?: scanType
        }
        imagePicker = ImagePicker(this)
        imagePicker!!.setListener(BarcodeImageResultListener(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.scannerContainer, BarcodeScannerFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scan_tag, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.finishActivity(this)
            return true
        } else if (item.itemId == R.id.action_gallery) {
            imagePicker?.setMaxSize(1000, 1000)
            imagePicker?.pickFromGallery(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
    }

    fun handleImagePath(path: String) {
        imagePath = path
    }

    /**
     * The first player or team link in the picked picture is handled as a camera scan would be;
     * a picture without one shows the not-found message.
     */
    fun scanSelectedImage() {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
            return
        }
        for (code in ImageHelper.read(bitmap)) {
            val link = code.rawValue ?: continue
            if (link.contains("://teamscore.example/player-profile/")) {
                val team: Team? = intent.getParcelableExtra("team_name")
                AppUtils.openScanResult(this, link, scanType, team, true)
                return
            } else if (link.contains("://teamscore.example/team-profile/")) {
                AppUtils.openScanResult(this, link, scanType, intent.getIntExtra("teamId", 0), true)
                return
            }
        }
        AppUtils.showMessage(this, getString(R.string.barcode_not_found, " player or team"), Toast.LENGTH_LONG, false)
    }
}
