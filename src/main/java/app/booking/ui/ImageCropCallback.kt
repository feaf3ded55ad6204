/*
 * Handles the result of an image crop on the commentator screen. photoFile is cleared whatever the
 * result. A successful crop stores the path of the result URI as photoPath and shows the image in
 * the profile picture view. Bad input and bad output each get their own toast; any other result
 * shows nothing.
 */
package app.booking.ui

import android.net.Uri
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImageCropper
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import java.io.File

class ImageCropCallback constructor(val activity: AddCommentatorActivityKt) : ImageCropper.CropListener {
        override fun onCropResult(result: ImageCropper.CropResult?, originalFile: File?, croppedFile: File?, uri: Uri?) {
            // photoFile is cleared before the result is checked, so it is null after every crop,
            // successful or not.
            activity.photoFile = null
            if (result == ImageCropper.CropResult.success) {
                // On success without a usable URI, photoPath keeps its old value and the image
                // view is not updated.
                if (uri != null && !AppUtils.isEmpty(uri.toString())) {
                    activity.photoPath = uri.path
                    AppUtils.loadImage(activity, uri, activity.findViewById<CircleImageView>(R.id.imgVPlayerProfilePicture), true, true)
                }
            } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
                Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
            } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
                Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
            }
        }
}
