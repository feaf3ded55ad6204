/*
 * Receives one downloaded Google Places photo and passes its bitmap to saveBitmapToCache; a failed
 * task is dropped with no empty view and no retry.
 */
package app.booking.ui

import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.PlacePhotoResponse

class PlacePhotoLoadListener(private val servicesActivity: ServicesImagesActivityKt):OnCompleteListener<PlacePhotoResponse>{

    override fun onComplete(task: Task<PlacePhotoResponse>) {
        if (!task.isSuccessful) return
        val photo = task.result
        val bitmap = photo!!.bitmap
        servicesActivity.saveBitmapToCache(bitmap)
    }
}
