/*
 * Button handler for the post-list delete dialog. The positive button dismisses the dialog and
 * deletes the given post at its list position; the negative button only dismisses; any other
 * button does nothing.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.model.Post

class PostListDeleteDialogListener(private val activity: ActivityPostListKt, private val post: Post, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                activity.deletePost(post, position)
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
        }
    }
}
