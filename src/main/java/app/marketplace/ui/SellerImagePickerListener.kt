/*
 * Handles the image cropper's result on the seller profile screen. On success with a usable output
 * URI, it stores the path, starts the upload and shows the image in imgPlayer. The two
 * illegal-file errors show a toast, and any other status does nothing.
 */
package app.marketplace.ui

import android.net.Uri
import android.widget.Toast
import app.media.ImageCropper.CropListener
import app.media.ImageCropper.CropResult
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.uploadImage
import java.io.File

class SellerImagePickerListener(private val activity: SellerProfileActivityKt) : CropListener {
    override fun onCropResult(
        status: CropResult?,
        originFile: File?,
        outFile: File?,
        outUri: Uri?
    ) {
        // imageFile is cleared for every result, failures included, before the status is checked.
        activity.imageFile = null
        if (status == CropResult.success) {
            // A null URI, or one whose string form AppUtils treats as empty, skips the upload and
            // preview even on success.
            if (outUri != null && !AppUtils.isEmptyString(outUri.toString())) {
                // imagePath is stored before uploadImage, which receives only the activity.
                activity.imagePath = outUri.path
                uploadImage(activity)
                AppUtils.loadImage(
                    activity,
                    outUri,
                    activity.findViewById<CircleImageView>(R.id.imgPlayer),
                    true,
                    true
                )
            }
        } else if (status == CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
        } else if (status == CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
        }
    }
}
