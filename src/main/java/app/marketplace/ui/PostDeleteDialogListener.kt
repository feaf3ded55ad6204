/*
 * Handles the delete-post confirmation on the seller profile: negative only closes the dialog,
 * positive closes it and asks the activity to remove the captured post at its list position, and
 * other buttons do nothing.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.Post

class PostDeleteDialogListener(private val activity: SellerProfileActivityKt, private val post: Post, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                activity.removePost(post, position)
            }
        }
    }
}
