/*
 * Receives the image picker's result for the seller profile screen. A non-empty path is stored in
 * the activity's imageFile and handed to its imageCropper for a square crop. An empty path or a
 * cancelled pick shows the same long error toast. The activity's imageCropper must be set before a
 * pick finishes, because it is dereferenced with !!.
 */
package app.marketplace.ui

import android.widget.Toast
import com.norvirex.android.util.AppUtils
import app.media.ImagePicker
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.orhanobut.logger.Logger
import java.io.File

class FileSelectCallback(val activity: SellerProfileActivityKt):ImagePicker.ImageListener{
    override fun onImageSelected(file: String) {
        if (!AppUtils.isEmptyString(file)) {
            // The path is kept on the activity, and that same stored file is what gets cropped
            // below.
            activity.imageFile = File(file)

            Logger.e("mCurrentSelectFile ", "- " + activity.imageFile)

            // Crop the selected image to a square of at most 800x800
            activity.imageCropper!!.setOutputSize(800, 800)
            activity.imageCropper!!.setAspectRatio(1, 1)
            activity.imageCropper!!.setScaleEnabled(true)
            activity.imageCropper!!.cropImage(activity.imageFile)
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
        }
    }


    override fun onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show()
    }
}
