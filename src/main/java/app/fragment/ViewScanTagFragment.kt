/*
 * Shows the current user's player scan tag, with name, role summary, photo and QR code, and lets
 * the user share it or save it as a JPEG. onViewCreated fills the views through showPlayerDetails,
 * then binds the two buttons to SkipGallerySaveClick and GallerySaveClick, which call back in
 * through the companion functions. The saveToGallery flag picks the branch in saveOrShareQrCode:
 * false opens ShareBottomSheetFragment with a capture of the scan view, and true writes the
 * capture to external storage once ensureStoragePermission finds WRITE_EXTERNAL_STORAGE granted.
 * onRequestPermissionsResult resumes the save for request code 102, and every exit of
 * saveOrShareQrCode makes the buttons visible again.
 */
package app.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import net.glxn.qrgen.android.QRCode
import java.io.File
import java.io.FileOutputStream

class ViewScanTagFragment : Fragment() {

    /**
     * Stays false unless the host activity's intent carries isPlayer; while false,
     * showPlayerDetails fills none of the user fields.
     */
    private var isPlayer = false
    /**
     * Chooses the branch of saveOrShareQrCode: true writes a JPEG to external storage, and false
     * opens the share sheet.
     */
    var saveToGallery: Boolean = false

    // Entry points used by the click listeners of this screen
    companion object {

        /**
         * Forwards to the private setSaveButtonsVisible so the listener classes can toggle both
         * buttons together.
         */
        fun setButtonsVisible(fragment: ViewScanTagFragment, visible: Boolean) {
            fragment.setSaveButtonsVisible(visible)
        }

        /**
         * Outside entry into the save-or-share flow, with the permission check always run first.
         */
        fun ensureStoragePermissionFor(fragment: ViewScanTagFragment) {
            fragment.ensureStoragePermission()
        }
    }

    /**
     * Both views always get the same visibility; GONE, rather than INVISIBLE, makes hidden buttons
     * take no layout space.
     */
    private fun setSaveButtonsVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSaveToGallery).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.btnScanATag).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Both listeners receive this fragment, so their clicks can reach it through the companion
     * functions.
     */
    private fun bindClickListeners() {
        requireView().findViewById<Button>(R.id.btnScanATag).setOnClickListener(SkipGallerySaveClick(this))

        requireView().findViewById<TextView>(R.id.tvSaveToGallery).setOnClickListener(GallerySaveClick(this))
    }

    /**
     * Draws rtlScanView into a new ARGB_8888 bitmap of its current size, capturing the card as
     * laid out on screen. A view with zero width or height makes createBitmap throw, and the catch
     * then restores the buttons and returns null.
     */
    private fun captureScanView(): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(requireView().findViewById<RelativeLayout>(R.id.rtlScanView).width, requireView().findViewById<RelativeLayout>(R.id.rtlScanView).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            requireView().findViewById<RelativeLayout>(R.id.rtlScanView).draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setSaveButtonsVisible(true)
            return null
        }

    }

    /**
     * Hides the close and share icons, then, only when the intent's isPlayer extra is true, fills
     * the title, role line, photo and QR code from NorviRex's current user.
     */
    private fun showPlayerDetails() {
        requireView().findViewById<SquaredImageView>(R.id.ivFullScreenClose).visibility = View.GONE
        requireView().findViewById<SquaredImageView>(R.id.ivShareScanTag).visibility = View.GONE
        val activity = activity!!
        var playerRole = ""
        if (activity.intent.hasExtra("isPlayer")) {
            isPlayer = activity.intent.extras!!.getBoolean("isPlayer", false)
        }


        if (isPlayer) {
            val user = NorviRex.getInstance().currentUser
            requireView().findViewById<TextView>(R.id.tvScanTagTitle).text = user.name

            // Joins the non-empty values among role, batting hand and bowling type with ", "; for
            // example, role "Batter", an empty hand and bowling "Right-arm fast" give "Batter,
            // Right-arm fast", and all three empty leave the line blank.
            if (user.playerRole.isNotEmpty())
                playerRole = user.playerRole


            if (user.battingHand.isNotEmpty()) {
                playerRole = if (playerRole.isNotEmpty()) {
                    playerRole + ", " + user.battingHand
                } else {
                    user.battingHand
                }

            }
            if (user.bowlingType.isNotEmpty()) {
                playerRole = if (playerRole.isNotEmpty()) {
                    playerRole + ", " + user.bowlingType
                } else {
                    user.bowlingType
                }

            }

            requireView().findViewById<TextView>(R.id.tvScanTagMobile).text = playerRole

            // An empty profilePhoto shows the bundled placeholder instead of loading an image
            // through AppUtils.loadImage.
            if (AppUtils.isEmpty(user.profilePhoto)) {
                requireView().findViewById<CircleImageView>(R.id.imgPlayer).setImageResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(activity, user.profilePhoto, requireView().findViewById<CircleImageView>(R.id.imgPlayer), false, false, -1, false, null, "m", "user_profile/")
            }

            // The QR payload is built by AppUtils.buildQrData from type "player", the user id and
            // the name; a null bitmap leaves ivQrCode unchanged.
            val bmp = QRCode.from(AppUtils.buildQrData("player", user.userId, user.name)).bitmap()
            if (bmp != null)
                requireView().findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bmp)
            // In player mode, the scan button is relabelled as the share action.
            requireView().findViewById<Button>(R.id.btnScanATag).text = getString(com.norvirex.fcl.R.string.share_my_tag)
        }

    }

    /**
     * An exception in either branch is caught, reported with the something_wrong message and
     * followed by restoring the buttons.
     */
    private fun saveOrShareQrCode() {
        try {
            if (!saveToGallery) {
                // In case user wants to "Share Now"
                var shareBottomSheet: ShareBottomSheetFragment? = null
                val bitmapUrlAdded = captureScanView()
                shareBottomSheet = ShareBottomSheetFragment.newInstance(bitmapUrlAdded)
                val bundle = Bundle()
                bundle.putString("extra_share_type", "image/*")
                bundle.putString("dialog_title", "Share via")
                bundle.putString("extra_share_text", getString(com.norvirex.fcl.R.string.share_player_scan_msg))
                bundle.putBoolean("extra_is_share", true)
                bundle.putString("extra_share_content_type", "Player Scan Tag")
                bundle.putString("extra_share_content_name", "")
                shareBottomSheet.arguments = bundle
                shareBottomSheet.show(childFragmentManager, shareBottomSheet.tag)
                setSaveButtonsVisible(true)
                return
            }
            val context: Context = activity!!
            // The target folder is the external storage root, then the package name, then qr-code;
            // mkdirs leaves an existing folder as it is.
            val root = Environment.getExternalStorageDirectory().toString() + File.separator + "${context.packageName}" + File.separator + "qr-code"
            val myDir = File(root + File.separator)
            myDir.mkdirs()

            // Spaces in the title become hyphens and the text is lowercased, so the title "Player
            // One" at time 1234 gives qr-code-player-one-1234.jpg.
            val name = "qr-code-${requireView().findViewById<TextView>(R.id.tvScanTagTitle).text.toString().replace(" ", "-").toLowerCase()}-${System.currentTimeMillis()}.jpg"
            val file = File(myDir, name)
            // The timestamp makes a name clash unlikely, but any existing file with the same name
            // is deleted before writing.
            if (file.exists())
                file.delete()
            val bmp = captureScanView()
            if (bmp == null) return
            // Compresses as JPEG at quality 60; use closes the stream even if compress throws, and
            // the outer catch then reports the failure.
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, out)

                out.flush()
            }
            // Makes the file readable by all users, then passes it to AppUtils.scanMediaFile
            // before the success message is shown.
            file.setReadable(true, false)
            AppUtils.scanMediaFile(context, file)
            AppUtils.showMessage(context, getString(com.norvirex.fcl.R.string.image_saved_successfully), 2, false)
            setSaveButtonsVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, getString(com.norvirex.fcl.R.string.something_wrong), 1, false)
            setSaveButtonsVisible(true)
        }


    }

    /**
     * Inflated with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.norvirex.fcl.R.layout.activity_view_scan_tag, container, false)
    }

    /**
     * Acts only on request code 102 and re-checks the permission directly instead of reading
     * grantResults: if granted, the save or share continues; otherwise the buttons come back and
     * permission_not_granted is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 102) {
            val activity = activity!!
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveOrShareQrCode()
            } else {
                setSaveButtonsVisible(true)
                AppUtils.showMessage(activity, getString(com.norvirex.fcl.R.string.permission_not_granted), 1, false)
            }
        }
    }

    /**
     * The views are filled before the listeners are bound, so the buttons respond only after the
     * details are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPlayerDetails()
        bindClickListeners()
    }

    /**
     * Below API 23, permissions are granted at install time, so the flow proceeds at once. From 23
     * on, a held permission also proceeds directly; otherwise AppUtils.showPermissionDialog
     * explains the need, and SelectPermissionClick receives this fragment to act on the user's
     * choice.
     */
    private fun ensureStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            saveOrShareQrCode()
            return
        }
        val activity = activity!!
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveOrShareQrCode()
        } else {
            AppUtils.showPermissionDialog(activity, com.norvirex.fcl.R.drawable.files_graphic, getString(com.norvirex.fcl.R.string.permission_title), getString(com.norvirex.fcl.R.string.file_permission_msg),
                    getString(com.norvirex.fcl.R.string.im_ok), getString(com.norvirex.fcl.R.string.not_now), SelectPermissionClick(this))
        }
    }
}
