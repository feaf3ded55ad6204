/*
 * Receives the crop result for AddCoachActivityKt and stores the cropped image's path, which also
 * goes into the profile picture view. Input or output file errors show a toast, and any other
 * result does nothing.
 */
package app.booking.ui

import android.net.Uri
import android.widget.Toast
import app.media.ImageCropper
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.AddCoachActivityKt
import java.io.File

/**
 * crop listener
 */
class AddCoachCropListener(private val activity: AddCoachActivityKt) : ImageCropper.CropListener {
	override fun onCropResult(
		result: ImageCropper.CropResult?,
		inputFile: File?,
		outputFile: File?,
		uri: Uri?
	) {
		// The picked photo file is cleared for every result; imagePath changes only on success and
		// then decides whether AddCoachApiCallback uploads media.
		activity.photoFile = null
		if (result == ImageCropper.CropResult.success) {
			if (uri != null && !AppUtils.isEmptyString(uri.toString())) {
				activity.imagePath = uri.path
				AppUtils.loadImage(activity, uri, activity.findViewById<CircleImageView>(R.id.imgVPlayerProfilePicture), true, true)
			}
		} else if (result == ImageCropper.CropResult.error_illegal_input_file) {
			Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show()
		} else if (result == ImageCropper.CropResult.error_illegal_out_file) {
			Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show()
		}
	}
}
