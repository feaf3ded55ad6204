/*
 * Answers the delete confirmation dialog for one academy. The negative button only closes the
 * dialog. The positive button closes it and asks the activity to delete the academy by the model's
 * centerId and its list position. Any other button does nothing.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.norvirex.model.BookCoachModel

    class AcademyDeleteDialogListener(val activity: MyAcademiesActivityKt, val model: BookCoachModel, val position: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog!!.dismiss()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog!!.dismiss()
                    activity.deleteAcademy(model.centerId, position)
                }
            }
        }
    }
