/*
 * Requires at least two selected photos, then either publishes directly or starts uploading the
 * first photo whose mediaId is below 1; with fewer, it shows an error.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class UploadPhotosClickListener(private val activity: ServicesImagesActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mediaList.size >= 2) {
            // The pending list is rebuilt from scratch on each click, so entries from earlier
            // attempts do not linger.
            activity.pendingMediaList.clear()
            // Only media not yet uploaded (no server id) is queued for upload
            for (i in 0 until activity.mediaList.size) {
                if (activity.mediaList[i].mediaId < 1) {
                    activity.pendingMediaList.add(activity.mediaList[i])
                }
            }
            if (activity.pendingMediaList.size == 0) {
                activity.publishEcoSystem()
            } else {
                // Only the first pending entry's URL is sent from here; mediaIds 5, 0, 0 queue two
                // entries and upload the second item first.
                activity.uploadMedia(activity.pendingMediaList[0].mediaUrl, true, true)
            }
        } else {
            AppUtils.showMessage(
                activity,
                activity.getString(R.string.error_select_two_photo),
                1,
                false
            )
        }
    }
}
