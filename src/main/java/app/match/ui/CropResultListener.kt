/*
 * Handles the cropper's outcome for the team logo. It first clears the pending source file. On
 * success it records the cropped image's path, flags the fragment to refresh, and shows the image
 * with the overlay button relabelled to edit. A missing output falls back to a placeholder, and
 * each of the two file errors raises its own toast.
 */
package app.match.ui

import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImageCropper
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.orhanobut.logger.Logger
import java.io.File

internal class CropResultListener(private val fragment: AddTeamFragment) : ImageCropper.CropListener {
    override fun onCropResult(result: ImageCropper.CropResult?, input: File?, out: File?, outputFile: Uri?) {
        // Cleared before any branch, so even a failed crop drops the source file that
        // ImageFileListener stored.
        fragment.photoFile = null

        if (result === ImageCropper.CropResult.success) {

            // A null or empty output shows the placeholder and leaves photoPath and shouldRefresh
            // as they were.
            if (outputFile == null || AppUtils.isEmptyString(outputFile.toString())) {
                fragment.requireView().findViewById<CircleImageView>(R.id.imgVTeamProfilePicture).setBackgroundResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
                return
            }

            fragment.photoPath = outputFile.path
            fragment.shouldRefresh = true

            Logger.e("logoImagePath", "= " + fragment.photoPath!!)
            fragment.requireView().findViewById<CircleImageView>(R.id.imgVTeamProfilePicture).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvCircleOverlayButton).text = fragment.getString(com.norvirex.fcl.R.string.btn_edit)
            AppUtils.loadImage(fragment.activity, outputFile, fragment.requireView().findViewById<CircleImageView>(R.id.imgVTeamProfilePicture), true, true)
        } else {
            // Any other non-success result ends silently, with no toast.
            if (result === ImageCropper.CropResult.error_illegal_input_file) {
                Toast.makeText(fragment.activity, "input file error", Toast.LENGTH_LONG).show()
            } else if (result === ImageCropper.CropResult.error_illegal_out_file) {
                Toast.makeText(fragment.activity, "output file error", Toast.LENGTH_LONG).show()
            }
        }
    }
}
