package com.norvirex.norvirex.user

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.fragment.FinishActivityClick
import app.fragment.OpenBarcodeScannerClick
import app.fragment.ResetScanTagClick
import app.fragment.ScanTagPermissionClick
import app.fragment.StartScanTagClick
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.model.Team
import net.glxn.qrgen.android.QRCode
import java.io.File
import java.io.FileOutputStream

/**
 * A scan tag in full screen: the signed-in player's ("barcodeScanType" player) or a team's
 * ("team", the team under "Selected Team"): name, second line, picture and QR code. The tag can be
 * saved to the gallery or shared as a picture, and another tag can be scanned from here.
 */
class ViewScanTagActivityKt : BaseActivity() {
    private var scanType = "player"
    var team: Team? = null
    /** True saves the captured tag to storage; false shares it. */
    private var saveMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_scan_tag)
        if (intent.hasExtra("barcodeScanType")) {
            scanType = intent.getStringExtra("barcodeScanType") ?: scanType
        }
        team = intent.getParcelableExtra("Selected Team")
        showTag()
        findViewById<View>(R.id.ivFullScreenClose).setOnClickListener(FinishActivityClick(this))
        findViewById<Button>(R.id.btnScanATag).setOnClickListener(OpenBarcodeScannerClick(this))
        findViewById<TextView>(R.id.tvSaveToGallery).setOnClickListener(StartScanTagClick(this))
        findViewById<View>(R.id.ivShareScanTag).setOnClickListener(ResetScanTagClick(this))
    }

    fun getScanType(): String = scanType

    fun setSaveMode(save: Boolean) {
        saveMode = save
    }

    /** The scan, save and share controls are hidden while the tag is captured. */
    fun setScanControlsVisibleFor(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btnScanATag).visibility = visibility
        findViewById<TextView>(R.id.tvSaveToGallery).visibility = visibility
        findViewById<View>(R.id.ivShareScanTag).visibility = visibility
        findViewById<View>(R.id.ivFullScreenClose).visibility = visibility
    }

    private fun showTag() {
        val title = findViewById<TextView>(R.id.tvScanTagTitle)
        val subtitle = findViewById<TextView>(R.id.tvScanTagMobile)
        val picture = findViewById<CircleImageView>(R.id.imgPlayer)
        val qr: String
        val selectedTeam = team
        if (scanType == "team" && selectedTeam != null) {
            title.text = selectedTeam.name
            subtitle.text = selectedTeam.cityName ?: ""
            if (AppUtils.isEmpty(selectedTeam.logo)) {
                picture.setImageResource(R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(this, selectedTeam.logo, picture, false, false, -1, false, null, "m", "team_logo/")
            }
            qr = AppUtils.getQrText("team", selectedTeam.pk_teamID, selectedTeam.name)
        } else {
            val user = NorviRex.getInstance().currentUser ?: return
            title.text = user.name
            // Role, batting hand and bowling type, the non-empty ones joined with ", ".
            subtitle.text = listOf(user.playerRole, user.battingHand, user.bowlingType)
                .filter { !it.isNullOrEmpty() }.joinToString(", ")
            if (AppUtils.isEmpty(user.profilePhoto)) {
                picture.setImageResource(R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(this, user.profilePhoto, picture, false, false, -1, false, null, "m", "user_profile/")
            }
            qr = AppUtils.getQrText("player", user.userId, user.name)
        }
        val bitmap = QRCode.from(qr).bitmap()
        if (bitmap != null) {
            findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmap)
        }
    }

    /** Sharing needs nothing more; saving asks for the storage permission first. */
    fun onSaveClicked() {
        if (!saveMode || Build.VERSION.SDK_INT < 23 ||
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveOrShareTag()
        } else {
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg),
                getString(R.string.im_ok), getString(R.string.not_now), ScanTagPermissionClick(this))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveOrShareTag()
            } else {
                setScanControlsVisibleFor(true)
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
    }

    private fun captureTag(): Bitmap? {
        val view = findViewById<RelativeLayout>(R.id.rtlScanView)
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun saveOrShareTag() {
        try {
            val bitmap = captureTag()
            if (!saveMode) {
                val share = ShareBottomSheetFragment.newInstance(bitmap)
                val bundle = Bundle()
                bundle.putString("extra_share_type", "image/*")
                bundle.putString("dialog_title", "Share via")
                bundle.putString("extra_share_text", getString(R.string.share_player_scan_msg))
                bundle.putBoolean("extra_is_share", true)
                bundle.putString("extra_share_content_type", if (scanType == "team") "Team Scan Tag" else "Player Scan Tag")
                bundle.putString("extra_share_content_name", "")
                share.arguments = bundle
                share.show(supportFragmentManager, share.tag)
            } else if (bitmap != null) {
                val dir = File(Environment.getExternalStorageDirectory().toString() + File.separator + packageName + File.separator + "qr-code")
                dir.mkdirs()
                val name = "qr-code-" + findViewById<TextView>(R.id.tvScanTagTitle).text.toString().replace(" ", "-").toLowerCase() + "-" + System.currentTimeMillis() + ".jpg"
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
                file.setReadable(true, false)
                AppUtils.scanMediaFile(this, file)
                AppUtils.showMessage(this, getString(R.string.image_saved_successfully), 2, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(this, getString(R.string.something_wrong), 1, false)
        }
        setScanControlsVisibleFor(true)
    }
}
