package app.fragment

import android.text.TextUtils
import app.media.ImagePicker
import com.norvirex.norvirex.user.GlobalScanActivityKt
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils

/**
 * Receives the image picker's result for the scan screen. It stores a non-empty path on the
 * activity and then loads it; an empty path or a cancel shows the same file-selection error.
 */
internal class ImagePickCallback(private val activity: GlobalScanActivityKt) : ImagePicker.ImageListener {
    override fun onImageSelected(path: String) {
        if (!TextUtils.isEmpty(path)) {
            Logger.info("Retrieved image $path")
            // imagePath must be set before loadSavedImage runs, because the load reads it from the
            // activity.
            activity.imagePath = path

            activity.loadSavedImage()
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.error_select_file), 1, false)
        }
    }

    override fun onCancelled() {
        AppUtils.showMessage(activity, activity.getString(R.string.error_select_file), 1, false)
    }

}
