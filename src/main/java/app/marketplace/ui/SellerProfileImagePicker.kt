/*
 * Connects the picker to the cropper for the seller profile photo. A non-empty path is stored as
 * activity.photoFile and sent to cropping. An empty path and a cancel both show the same toast.
 */
package app.marketplace.ui

import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImagePicker
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import java.io.File

/**
 * Receives the image chosen by the user and either sets up the crop flow or shows an error.
 */
class SellerProfileImagePicker(private val activity: EditSellerProfileActivityKt) : ImagePicker.ImageListener {
    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmpty(file)) {
            activity.photoFile = File(file)
            com.orhanobut.logger.Logger.e("mCurrentSelectFile ", "- " + activity.photoFile)
            // The crop settings must be applied before cropImage, and cameraHelper must already be
            // set. ImageCompressCallback later clears photoFile.
            activity.cameraHelper!!.setOutputSize(800, 800)
            activity.cameraHelper!!.setAspectRatio(1, 1)
            activity.cameraHelper!!.setCircleCrop(true)
            activity.cameraHelper!!.cropImage(activity.photoFile)
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
    }
}
