/*
 * Answers a delete confirmation dialog: the positive button dismisses it and asks the activity to
 * remove the registered device at itemIndex, while the negative button only dismisses it.
 */
package app.fragment

import android.content.DialogInterface
import com.norvirex.norvirex.user.UserProfileActivityKt

class DeleteItemDialogListener(private val activity: UserProfileActivityKt, private val itemIndex: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.removeRegisteredDevice(itemIndex)
            }

            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }
}
