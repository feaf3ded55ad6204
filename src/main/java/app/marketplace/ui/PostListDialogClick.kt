/*
 * Handles the copy confirmation dialog on the post list: cancel only dismisses, while confirm
 * dismisses and passes the stored position value to copyPostById.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityPostListKt

class PostListDialogClick(private val activity: ActivityPostListKt, private val position: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                activity.copyPostById(position)
            }
        }
    }

}
