package app.marketplace.ui

import android.net.Uri
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImageCropper
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import java.io.File

/**
 * Called by ImageCropper when cropping has finished.
 * Resets the selected file; on success stores the resulting path, uploads the photo
 * and shows it in the circular profile picture view, otherwise shows an error toast.
 */
class ImageCompressCallback(private val activity: EditSellerProfileActivityKt) : ImageCropper.CropListener {
    override fun onCropResult(result: ImageCropper.CropResult?, original: File?, resized: File?, resizedFileUri: Uri?) {
        // photoFile is cleared for every result, including errors, so a failed crop leaves no old
        // selection behind.
        activity.photoFile = null
        if (result == ImageCropper.CropResult.success) {
            // A success with a null or empty URI does nothing more: no upload and no preview.
            if (resizedFileUri != null && !AppUtils.isEmpty(resizedFileUri.toString())) {
                // The path is stored first so it is in place when callUploadPhoto runs.
                activity.photoPath = resizedFileUri.path
                activity.callUploadPhoto()
                AppUtils.loadImage(
                    activity,
                    resizedFileUri,
                    activity.findViewById<CircleImageView>(R.id.imgVPlayerProfilePicture),
                    true,
                    true
                )
            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
        } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
            // Any other CropResult value ends here with no message.
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
        }
    }
}
