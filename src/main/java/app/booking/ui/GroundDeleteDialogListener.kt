/*
 * Handles the delete-confirmation dialog for one ground: the negative button only dismisses, and
 * the positive button dismisses and then asks MyGroundsActivityKt to delete that ground's id.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.norvirex.booking.MyGroundsActivityKt
import com.norvirex.norvirex.model.BookGroundModel

class GroundDeleteDialogListener(private val groundsActivity: MyGroundsActivityKt,val groundModel: BookGroundModel,val position:Int): DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                // The position was fixed when the dialog was built, so it must still match the
                // ground's row when the user confirms.
                groundsActivity.deleteGround(groundModel.groundId, position)
            }
        }
    }
}
