/*
 * Receives the crop outcome for the services images screen and, on success, uploads the cropped
 * file found at the result URI's path.
 */
package app.booking.ui

import android.net.Uri
import android.widget.Toast
import app.media.ImageCropper
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.android.util.AppUtils
import java.io.File

class ServicesImagesCropCallback(private val activity: ServicesImagesActivityKt) : ImageCropper.CropListener {

    override fun onCropResult(result: ImageCropper.CropResult?, sourceFile: File?, outputFile: File?, uri: Uri?) {
        // Cleared for every outcome, so the file set by the pick callback is not carried into the
        // next selection.
        activity.photoFile = null
        if (result == ImageCropper.CropResult.success) {
            // A success with a null or empty URI does nothing, and result values other than the
            // two errors below give no feedback.
            if (uri != null && !AppUtils.isEmpty(uri.toString())) {
                val cropedImagePath = uri.path

                activity.uploadMedia(cropedImagePath!!, false, false)
            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
        } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
        }
    }
}
