/*
 * Shows payment details: onCreate sets the NEFT list layout, starts the payment-details request
 * with a progress dialog, wires the copy, save, share and NEFT listeners, and loads the QR image.
 * Saving or sharing an image of a view runs through shared fields: shareView and saveMode are set
 * and the icons hidden, then checkStoragePermission either calls saveOrShareScanTag directly or
 * shows a permission dialog. onRequestPermissionsResult resumes the same path for request code
 * 102. Public members such as bankDetails, progressDialog, buildBankDetailsText and
 * updateShareIcons remain reachable from the listener and callback objects that are built with
 * this activity.
 */
package com.norvirex.norvirex.premium

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.TitleValueModel

import com.norvirex.android.util.AppUtils
import app.premium.feature.PaymentDetailsCallback
import app.premium.feature.PaymentShareClickListener
import app.premium.feature.PaytmQrShareListener
import app.premium.feature.NeftShareListener
import app.premium.feature.PermissionDialogClickListener
import core.shared.app.premium.CopyToClipboardListener

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import kotlinx.android.synthetic.main.activity_payment_details.*

@Suppress("DEPRECATION")
class PremiumFeaturePaymentDetailsActivity : BaseActivity() {
    // Sent as the share text alongside the captured image when saveMode is false.
    var shareLink: String? = null
    // Must be assigned before captureShareView runs. If it is not, the access throws inside that
    // method's try, and the method returns null after restoring the icons.
    internal lateinit var shareView: View
    // True writes a JPEG file to external storage; false opens the share sheet instead.
    var saveMode = false
    // Assigned when the payment-details request starts.
    var progressDialog: Dialog? = null
    // Rows of title and value read by buildBankDetailsText; nothing in this class fills the list.
    val bankDetails = ArrayList<TitleValueModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_details)
        title = getString(R.string.payment_details)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The layout manager is set before the request is enqueued.
        setupRecyclerView()
        fetchPaymentDetails()
        setupClickListeners()
        AppUtils.loadImage(
            this@PremiumFeaturePaymentDetailsActivity,
            "https://media.app.example/android_resources/paytm_qr_code.png",
            ivQrCode,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )

    }

    // Called with false before a capture and with true after save, share, exception, a null bitmap
    // or a denied permission, so the icons come back on each of those paths.
    fun updateShareIcons(isShow: Boolean) {
        ivCopy.visibility = if (isShow) View.VISIBLE else View.GONE
        ivShareScanTag.visibility = if (isShow) View.VISIBLE else View.GONE
        ivSaveScanTag.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // Reuses menu_hindi but hides its share, language and hindi items.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hindi, menu)

        val item = menu.findItem(R.id.action_share)
        val translate = menu.findItem(R.id.action_lang)
        val action_hindi = menu.findItem(R.id.action_hindi)

        item.isVisible = false
        translate.isVisible = false
        action_hindi.isVisible = false

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            setResult(RESULT_OK)
            finish()
            return true
        }
        // Order matters: link, view and mode are set and the icons hidden before the permission
        // check, which may capture the view straight away.
        if (item.itemId == R.id.action_share) {
            shareLink = "https://app.example/premium-feature-landing"
            shareLink = shareLink!!.replace(" ", "-")
            shareView = lnrFullPaymentDetails
            saveMode = false
            updateShareIcons(false)
            checkStoragePermission()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        recyclerNEFT!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }


    private fun setupClickListeners() {
        ivCopy.setOnClickListener(CopyToClipboardListener(this))
        ivSaveScanTag.setOnClickListener(PaymentShareClickListener(this))
        ivShareScanTag.setOnClickListener(PaytmQrShareListener(this))
        ivShareNEFT.setOnClickListener(NeftShareListener(this))
    }

    // For rows (A,1) and (B,2) this yields "A : 1\n B : 2", with a space after each newline. It
    // then strips every "<br/>". An empty list returns "", and a null title or value becomes the
    // text "null".
    fun buildBankDetailsText(): String {
        var bankDetailsString = ""
        if (bankDetails.isNotEmpty()) {
            for (i in bankDetails.indices) {
                bankDetailsString = if (bankDetailsString.isNotEmpty()) {
                    "$bankDetailsString\n ${bankDetails[i].title.toString()} : ${bankDetails[i].value.toString()}"
                } else {
                    "${bankDetails[i].title.toString()} : ${bankDetails[i].value.toString()}"
                }
            }
        }
        return bankDetailsString.replace("<br/>", "")
    }

    private fun saveOrShareScanTag() {
        try {
            if (saveMode) {
                // If the title were "Payment Details", the name would be
                // qr-code-payment-details-<millis>.jpg, so each save gets a new name.
                val fileName =
                    "qr-code-${title.toString().replace(" ", "-").lowercase(Locale.getDefault())}-${System.currentTimeMillis()}.jpg"
                val folder = packageName + File.separator + "qr-code"
                // The folder sits at the external storage root, named by the package name and then
                // qr-code. mkdirs returns false when the folder already exists, and that result is
                // ignored.
                val dir =
                    File(Environment.getExternalStorageDirectory().toString() + File.separator + folder + File.separator)
                dir.mkdirs()
                val file = File(dir, fileName)
                if (file.exists()) file.delete()

                // A null capture ends the save without writing anything; captureShareView has
                // already restored the icons.
                val bitmap = captureShareView() ?: return
                // use closes the stream even when compress throws. JPEG quality 60 trades size for
                // clarity.
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)
                    out.flush()
                }


                // Readable by all users so that the app opened by openImageFile can read the file.
                file.setReadable(true, false)
                AppUtils.openImageFile(this, file)

                AppUtils.showMessage(
                    this,
                    getString(R.string.qr_code_saved_successfully),
                    2,
                    false
                )
            } else {
                val shareFragment = ShareBottomSheetFragment.newInstance(captureShareView())
                val extras = Bundle()
                extras.putString("extra_share_type", "image/*")
                extras.putString("dialog_title", "Share via")
                extras.putString("extra_share_text", shareLink)
                extras.putBoolean("extra_is_share", true)
                extras.putString("extra_share_content_type", "Player Scan Tag")
                extras.putString("extra_share_content_name", "")
                shareFragment.arguments = extras
                shareFragment.show(supportFragmentManager, shareFragment.tag)
            }
            updateShareIcons(true)
        } catch (e: Exception) {
            e.printStackTrace()
            updateShareIcons(true)
        }
    }

    // Below API 23 there is no runtime permission to request, so the save or share runs at once.
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            saveOrShareScanTag()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveOrShareScanTag()
            } else {
                AppUtils.showPermissionDialog(
                    this@PremiumFeaturePaymentDetailsActivity,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    PermissionDialogClickListener(this)
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 102 is handled. The check re-reads the current permission state
        // instead of using grantResults.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveOrShareScanTag()
            } else {
                updateShareIcons(true)
                AppUtils.showMessage(
                    this,
                    getString(R.string.permission_not_granted),
                    1,
                    false
                )
            }
        }
    }

    // The bitmap matches shareView's current size. A zero width or height throws here, and the
    // catch handles it. The white fill matters because ARGB_8888 starts transparent and JPEG
    // stores no alpha.
    private fun captureShareView(): Bitmap? {
        try {
            val width = shareView.width
            // Create a Bitmap object with a fully transparent color
            val bitmap = Bitmap.createBitmap(width, shareView.height, Bitmap.Config.ARGB_8888)
            // Create a canvas object with the Bitmap object
            val canvas = Canvas(bitmap)
            // Set the background color of the canvas
            canvas.drawColor(ContextCompat.getColor(this, R.color.white))
            // Draw the view on the canvas
            shareView.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when capture failed.
        updateShareIcons(true)
        return null
    }

    // Sends the device id and auth token. The progress dialog is shown before enqueueing, and
    // PaymentDetailsCallback receives this activity to handle the response.
    private fun fetchPaymentDetails() {
        val apiInterface = NorviRex.apiClient
        val call =
            apiInterface.getPaymentDetails(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken)
        progressDialog = AppUtils.showProgressDialog(this@PremiumFeaturePaymentDetailsActivity, true)
        ApiCallManager.enqueue("get-power-pramote-data", call, PaymentDetailsCallback(this))
    }

    // Back matches the home button: it sets RESULT_OK and finishes.
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
