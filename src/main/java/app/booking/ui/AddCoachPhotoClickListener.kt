/*
 * Forwards any click on the view it is attached to to the activity's showPhotoSelector.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt

class AddCoachPhotoClickListener(private val activity: AddCoachActivityKt) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.showPhotoSelector()
	}
}
