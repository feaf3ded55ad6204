/*
 * Handles the delete confirmation dialog: the negative button only closes it, and the positive
 * button closes it and asks the parent's activity to remove the held video at the stored position.
 */
package app.videoanalysis

import android.content.DialogInterface
import com.norvirex.norvirex.model.VideoAnalysisModelKt
import kotlin.jvm.internal.Ref

class DeleteConfirmListener(
    private val parent: VideoItemClickListener,
    private val holder: Ref.ObjectRef<VideoAnalysisModelKt>,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                parent.activity.removeVideo(holder.element, position)
            }
        }
    }
}
