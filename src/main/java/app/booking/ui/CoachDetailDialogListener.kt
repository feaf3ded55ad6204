/*
 * Handles the buttons of a dialog shown by the coach detail activity. Negative only dismisses it;
 * positive dismisses it and then calls submitContactLog. Other buttons do nothing.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.norvirex.booking.CoachDetailActivity

class CoachDetailDialogListener(private val activity: CoachDetailActivity) :
	DialogInterface.OnClickListener {

	override fun onClick(dialogInterface: DialogInterface, i: Int) {
		when (i) {

			DialogInterface.BUTTON_NEGATIVE ->
				dialogInterface.dismiss()


			DialogInterface.BUTTON_POSITIVE -> {
				dialogInterface.dismiss()
				activity.submitContactLog()
			}
		}
	}
}
