/*
 * Handles the buttons of a dialog on the services images activity. Negative only dismisses it.
 * Positive dismisses it and finishes the activity with RESULT_OK and an isFinishActivity extra set
 * to true.
 */
package app.booking.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

class ServicesDialogListener(private val activity: ServicesImagesActivityKt) :DialogInterface.OnClickListener {

	override fun onClick(dialogInterface: DialogInterface, i: Int) {
		when (i) {

			DialogInterface.BUTTON_NEGATIVE -> {
				dialogInterface.dismiss()
			}

			DialogInterface.BUTTON_POSITIVE -> {
				dialogInterface.dismiss()
				val returnIntent = Intent()
				returnIntent.putExtra("isFinishActivity", true)
				// The result is set before finish so that it is delivered when the activity
				// closes.
				activity.setResult(Activity.RESULT_OK, returnIntent)
				activity.finish()
			}
		}
	}
}
