/*
 * Takes the path chosen in the image picker, keeps it as the activity's photo file and starts a
 * square crop on it with the activity's ImageCropper. An empty path or a cancel shows the same
 * error toast.
 */
package app.booking.ui

import android.widget.Toast
import app.media.ImageCropper
import app.media.ImagePicker
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.orhanobut.logger.Logger
import java.io.File

class AddCoachImagePickListener(private val activity: AddCoachActivityKt) : ImagePicker.ImageListener {
	override fun onImageSelected(path: String) {
		if (!AppUtils.isEmptyString(path)) {
			activity.photoFile = File(path)
			Logger.e("mCurrentSelectFile ", "- " + activity.photoFile)
			// imageHelper must be set before an image is picked, or this throws.
			val helper: ImageCropper = activity.imageHelper!!
			//Crop helper Settings
			helper.setOutputSize(800, 800)
			// The crop is 800 by 800 pixels at a 1:1 ratio.
			helper.setAspectRatio(1, 1)
			helper.setScaleEnabled(true)
			helper.cropImage(activity.photoFile)
		} else {
			Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
		}
	}

	override fun onCancelled() {
		Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
	}
}
