/*
 * Handles the confirmation for removing uploaded contacts. The positive button dismisses the
 * dialog and asks the activity to remove them; the negative one only dismisses it.
 */
package app.fragment

import android.content.DialogInterface
import com.norvirex.norvirex.user.ConnectionsActivityKt

class ContactsDialogListener(val activity: ConnectionsActivityKt) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.removeUploadedContacts()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }
}
