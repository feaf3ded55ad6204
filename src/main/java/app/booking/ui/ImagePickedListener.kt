package app.booking.ui

import android.widget.Toast
import app.media.ImagePicker
import com.norvirex.norvirex.booking.AddScorerActivityKt
import com.norvirex.android.util.AppUtils
import java.io.File

/**
 * The scorer's photo from the camera or gallery goes to the cropper as a square of at most
 * 800 by 800; no file shows an error toast.
 */
class ImagePickedListener(private val activity: AddScorerActivityKt) : ImagePicker.ImageListener {
    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmpty(file)) {
            activity.photoFile = File(file)
            val cropper = activity.galleryHelper!!
            cropper.setOutputSize(800, 800)
            cropper.setAspectRatio(1, 1)
            cropper.setScaleEnabled(true)
            cropper.cropImage(activity.photoFile)
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
    }
}
