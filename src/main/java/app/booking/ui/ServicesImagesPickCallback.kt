/*
 * Starts cropping as soon as an image is picked and keeps the picked file on the activity until
 * the crop callback clears it. An empty path and a cancelled pick both show the same error toast.
 */
package app.booking.ui

import android.widget.Toast
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import app.media.ImagePicker
import java.io.File

class ServicesImagesPickCallback(private val activity: ServicesImagesActivityKt) : ImagePicker.ImageListener {

    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmpty(file)) {
            activity.photoFile = File(file)
            Logger.e("mCurrentSelectFile ", "- " + activity.photoFile)
            // The crop is set to an 800 by 800 square with scaling allowed before cropImage is
            // called.
            activity.imagePicker.setOutputSize(800, 800)
            activity.imagePicker.setAspectRatio(1, 1)
            activity.imagePicker.setScaleEnabled(true)
            activity.imagePicker.cropImage(activity.photoFile)
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
    }
}
