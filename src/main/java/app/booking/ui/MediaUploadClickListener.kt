/*
 * Gathers media not yet on the server, those with mediaId below 1, into pendingMediaList, then
 * either finishes with RESULT_OK or starts uploading the first pending item.
 */
package app.booking.ui

import android.app.Activity
import android.view.View
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

class MediaUploadClickListener(private val servicesActivity: ServicesImagesActivityKt):View.OnClickListener{

    override fun onClick(v: View?) {
        // The list is cleared first, so repeated clicks rebuild it instead of adding duplicates.
        servicesActivity.pendingMediaList.clear()
        for (i in servicesActivity.mediaList.indices) {
            val media = servicesActivity.mediaList.get(i)
            if (media.mediaId < 1) {
                servicesActivity.pendingMediaList.add(servicesActivity.mediaList.get(i))
            }
        }

        // Only typeId 1 uploads; any other type returns RESULT_OK at once, even with pending
        // media. Only the first item goes to uploadMedia, and the rest stay in pendingMediaList.
        if (servicesActivity.typeId == 1) {
            if (servicesActivity.pendingMediaList.size == 0) {
                servicesActivity.setResult(Activity.RESULT_OK)
                servicesActivity.finish()
            } else {
                val media = servicesActivity.pendingMediaList.get(0)
                servicesActivity.uploadMedia(media.mediaUrl, true, false)

            }
        } else {
            servicesActivity.setResult(Activity.RESULT_OK)
            servicesActivity.finish()
        }
    }
}
