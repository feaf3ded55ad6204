/*
 * Confirms removal of one selected location. Cancel just closes the dialog, while confirm closes
 * it and deletes the row at the stored position from the adapter's data.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt

class LocationRemoveDialogListener(
    @JvmField val activity: ActivityChooseLocationKt,
    @JvmField val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                activity.getLocationAdapter()!!.getData().removeAt(position)
                // Removing position 1 of 3 leaves 2 rows and animates that row out. Removing the
                // last row triggers a full refresh instead.
                if (activity.getLocationAdapter()!!.getData().size > 0) activity.getLocationAdapter()!!.notifyItemRemoved(position)
                else activity.getLocationAdapter()!!.notifyDataSetChanged()
            }
        }
    }
}
