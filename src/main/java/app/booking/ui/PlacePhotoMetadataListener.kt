/*
 * Reads a place's photo metadata, keeps at most the first 10 entries as frozen copies in
 * photosDataList, and starts a download for each one through downloadGooglePhoto. A failed task or
 * zero photos shows the empty view.
 */
package app.booking.ui

import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.PlacePhotoMetadata
import com.google.android.libraries.places.compat.PlacePhotoMetadataResponse
import com.orhanobut.logger.Logger
import java.util.ArrayList

class PlacePhotoMetadataListener(private val servicesActivity: ServicesImagesActivityKt): OnCompleteListener<PlacePhotoMetadataResponse>{

    override fun onComplete(task: Task<PlacePhotoMetadataResponse>) {
        // The list is replaced before the success check, so a failed task also leaves it empty.
        servicesActivity.photosDataList = ArrayList()

        if (!task.isSuccessful) {
            servicesActivity.showEmptyView(true, "")
            return
        }

        val photos = task.result

        val photoMetadata = photos!!.photoMetadata

        // For example, 14 photos give a count of 10, and 3 photos give 3.
        val count = if ( photoMetadata.count > 10) {
            10
        } else photoMetadata.count

        Logger.d("number of photos " + photoMetadata.count)

        //limit to 10 images only
        var i = 0
        while (i < count) {
            // freeze copies each entry out of the buffer, which is required because the buffer is
            // released below.
            servicesActivity.photosDataList.add(photoMetadata.get(i).freeze())
            i++
        }

        //release the buffer now that all data has been copied
        photoMetadata.release()

        i = 0
        val size = servicesActivity.photosDataList.size
        while (i < size) {
            val photoDataMetadata: PlacePhotoMetadata = servicesActivity.photosDataList[i]
            servicesActivity.downloadGooglePhoto(photoDataMetadata)
            i++
        }

        if (servicesActivity.photosDataList.size == 0) {
            servicesActivity.showEmptyView(true, "")
        }
    }
}
