/*
 * Receives the result of an image pick for the scanner activity. A non-empty path is logged,
 * passed to the activity and then scanned. An empty path or a cancelled pick shows the same long
 * error toast.
 */
package app.fragment

import android.text.TextUtils
import android.widget.Toast
import app.media.ImagePicker
import com.norvirex.norvirex.user.BarcodeScannerActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class BarcodeImageResultListener(val activity: BarcodeScannerActivityKt): ImagePicker.ImageListener {
    override fun onImageSelected(path: String) {
        if (!TextUtils.isEmpty(path)) {
            Logger.e("Retrieved image $path")
            // The path is handed over before scanSelectedImage is called.
            activity.handleImagePath(path)
            activity.scanSelectedImage()
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelled() {
        Toast.makeText(activity, activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
    }
}
