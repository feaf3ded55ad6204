/*
 * Receives the result of an image pick for AddUmpireActivityKt. A non-empty path becomes the
 * activity's photoFile and goes to its media picker for a square 800 by 800 crop with scaling on.
 * An empty path or a cancelled pick shows the same long toast.
 */
package app.booking.ui

import android.widget.Toast
import app.media.ImagePicker
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import java.io.File

class ImageSelectListener(private val activity: AddUmpireActivityKt) : ImagePicker.ImageListener {
    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmpty(file)) {
            activity.photoFile = File(file)
            Logger.log("mCurrentSelectFile ", "- " + activity.photoFile)
            // The activity's media picker must already be set, or the !! throws.
            val mediaPicker = activity.mediaPicker!!
            mediaPicker.setOutputSize(800, 800)
            mediaPicker.setAspectRatio(1, 1)
            mediaPicker.setScaleEnabled(true)
            mediaPicker.cropImage(activity.photoFile)
        } else {
            Toast.makeText(
                activity,
                "select image file error",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(
            activity,
            "select image file error",
            Toast.LENGTH_LONG
        ).show()
    }
}
