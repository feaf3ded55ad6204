/*
 * Receives the chosen image path from ImagePicker. A non-empty path is stored as the activity's
 * photoFile and then sent to the activity's cropper for a square 800 by 800 crop with scaling
 * enabled. An empty path and a cancelled pick both show the same error toast.
 */
package app.booking.ui

import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImagePicker
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import com.orhanobut.logger.Logger
import java.io.File

class CommentatorFileCallback constructor(private val activity: AddCommentatorActivityKt) : ImagePicker.ImageListener {
    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmpty(file)) {
            activity.photoFile = File(file)
            Logger.e("mCurrentSelectFile ", "- " + activity.photoFile)
            // imageCropper is asserted non-null, so it must be set before a pick completes. Output
            // size, aspect ratio and scaling are set before cropImage is called.
            activity.imageCropper!!.apply {
                setOutputSize(800, 800)
                setAspectRatio(1, 1)
                setScaleEnabled(true)
                cropImage(this@CommentatorFileCallback.activity.photoFile)
            }
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
    }
}
