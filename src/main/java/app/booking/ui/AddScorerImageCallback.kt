/*
 * Receives the image cropper's result for the scorer photo. A successful crop stores the uri path
 * and shows the image in the profile circle; input or output file errors show a toast.
 */
package app.booking.ui

import android.net.Uri
import android.widget.Toast
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.AddScorerActivityKt
import app.media.ImageCropper
import com.norvirex.android.util.AppUtils
import java.io.File

class AddScorerImageCallback(private val activity: AddScorerActivityKt) : ImageCropper.CropListener {
	override fun onCropResult(result: ImageCropper.CropResult?, input: File?, output: File?, uri: Uri?) {
		// photoFile is cleared on every result, errors included, before the outcome is checked.
		activity.photoFile = null
		if (result === ImageCropper.CropResult.success) {

			uri?.let {
				// A null or blank uri leaves photoPath and the shown picture unchanged.
				if (!AppUtils.isEmptyString(uri.toString())) {
					activity.photoPath = uri.path
					AppUtils.loadImage(activity, uri, activity.findViewById<CircleImageView>(R.id.imgVPlayerProfilePicture), true, true)
				}

			}
		} else if (result === ImageCropper.CropResult.error_illegal_input_file) {
			Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
		} else if (result === ImageCropper.CropResult.error_illegal_out_file) {
			Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
		}
	}
}
