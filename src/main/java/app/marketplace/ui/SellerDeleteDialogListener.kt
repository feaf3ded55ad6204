/*
 * Handles a delete confirmation on the seller profile: negative only closes the dialog, positive
 * closes it and deletes the post at the captured position, and other button codes are ignored.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

class SellerDeleteDialogListener(private val activity: SellerProfileActivityKt, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
                activity.deletePostAt(position)
            }
        }
    }

}
