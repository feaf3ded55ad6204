/*
 * Handles the buttons of the confirm dialog for removing a service image. The media id decides the
 * path. An id above zero makes the activity delete the photo through deletePhoto. Any other id is
 * removed only from the local list. The negative button just closes the dialog.
 */
package app.booking.ui

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.norvirex.model.Media

class MediaRemoveDialogListener constructor(private val activity: ServicesImagesActivityKt,
                                            private val media: Media, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                // For example, mediaId 12 goes to deletePhoto(12, position), while 0 or a negative
                // id never reaches deletePhoto.
                if (media.mediaId > 0) {
                    activity.deletePhoto(media.mediaId, position)
                } else {
                    // Same guard and empty handling as the server removal callback. The bottom bar
                    // is hidden and the empty view shown once the last image is gone.
                    if (activity.adapter != null && activity.mediaList.size > position) {
                        activity.mediaList.removeAt(position)
                        activity.adapter!!.notifyDataSetChanged()
                    }
                    if (activity.mediaList.size == 0) {
                        activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.GONE
                        activity.showEmptyView(true, "")
                    }
                }

            }

            // Any button other than positive or negative leaves the dialog open.
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()

            }
        }
    }
}
