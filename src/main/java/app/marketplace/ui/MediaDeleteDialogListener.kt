package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt
import com.norvirex.norvirex.model.Media

/**
 * Handles the positive/negative clicks of the media delete confirmation dialog:
 * media with an http URL is deleted remotely, other media is removed directly.
 */
class MediaDeleteDialogListener(
    private val activity: ActivityChooseImageKt,
    private val position: Int,
    private val mediaId: Int?
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                val media = activity.mediaAdapter!!.getData().get(position) as Media
                // Any URL containing "http" counts as remote and is deleted through the API.
                // mediaId must then be non-null.
                if (media.mediaUrl.contains("http")) {
                    activity.deleteRemoteMedia(mediaId!!, position)
                } else {
                    // The URL is read and passed on before the item is removed, because removal
                    // shifts the later positions.
                    activity.addImageUrl((activity.mediaAdapter!!.getData().get(position) as Media).mediaUrl)
                    activity.removeMediaAt(position)
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
        }
    }
}
