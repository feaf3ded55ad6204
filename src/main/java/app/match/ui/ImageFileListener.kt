/*
 * Receives the picked image path and passes it to the fragment's cropper. A non-empty path becomes
 * photoFile and is cropped to a square, scalable 800 by 800 output. An empty path or a cancel
 * shows an error toast instead.
 */
package app.match.ui

import android.text.TextUtils
import android.widget.Toast
import app.media.ImagePicker
import com.orhanobut.logger.Logger
import java.io.File

internal class ImageFileListener(private val fragment: AddTeamFragment) : ImagePicker.ImageListener {

    override fun onImageSelected(file: String) {
        // Both branches require an attached fragment, so once the activity is gone the callback
        // does nothing at all.
        if (!TextUtils.isEmpty(file) && fragment.activity != null) {
            fragment.photoFile = File(file)

            Logger.e("mCurrentSelectFile ", "- " + fragment.photoFile!!)

            val width = 800
            val height = 800
            fragment.imageResultHandler!!.setOutputSize(width, height)
            fragment.imageResultHandler!!.setAspectRatio(1, 1)
            fragment.imageResultHandler!!.setScaleEnabled(true)
            fragment.imageResultHandler!!.cropImage(fragment.photoFile)
        } else if (fragment.activity != null) {
            Toast.makeText(fragment.activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        if (fragment.activity != null) {
            Toast.makeText(fragment.activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }
}
