/*
 * Receives the result of cropping the umpire's profile photo. On success it stores the cropped
 * image's path on the activity and shows it in the profile picture view. On an input or output
 * file error it shows a long toast.
 */
package app.booking.ui

import android.net.Uri
import android.widget.Toast
import app.media.ImageCropper.CropListener
import app.media.ImageCropper.CropResult
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.norvirex.android.util.AppUtils
import java.io.File

class UmpireImageCropCallback(private val activity: AddUmpireActivityKt) : CropListener {
    override fun onCropResult(cropResult: CropResult?, originalFile: File?,
                              croppedFile: File?, uri: Uri?) {
        // photoFile is cleared on every result, whether or not the crop succeeded.
        activity.photoFile = null

        if (cropResult == CropResult.success) {
            // With a null or empty uri nothing is shown and photoPath keeps its old value; other
            // CropResult values are ignored.
            if (uri!=null && !AppUtils.isEmpty(uri.toString())) {
                activity.photoPath = uri.path
                AppUtils.loadImage(activity, uri, activity.findViewById<CircleImageView>(R.id.imgVPlayerProfilePicture), true, true)
            }

        } else if (cropResult == CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
        } else if (cropResult == CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
        }
    }
}
