package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt
import com.norvirex.fcl.R

/**
 * Opens the image picker when media can be added and the post already has more than one
 * media item; otherwise shows the image add error.
 */
class ChooseImageClickListener(private val activity: ActivityChooseImageKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        // canAddMedia() must not return null, or `!!` throws. A null media list, or one with zero
        // or one item, shows the error snackbar below.
        if (activity.canAddMedia()!! && activity.marketPlaceDetails?.marketPlaceMedia != null && activity.marketPlaceDetails?.marketPlaceMedia!!.size > 1) {
            activity.openImagePicker()
            // Returning here keeps the error snackbar from also showing.
            return
        }

        AppUtils.showSnackBar(
            activity,
            com.andrognito.flashbar.Flashbar.Gravity.BOTTOM,
            3000,
            "",
            activity.getString(R.string.image_add_error),
            1,
            true,
            "",
            null,
            "",
            null
        )
    }
}
