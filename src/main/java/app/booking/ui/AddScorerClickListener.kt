/*
 * Opens the scorer activity's photo source dialog on every click of the attached view.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddScorerActivityKt

class AddScorerClickListener(private val activity:AddScorerActivityKt) : View.OnClickListener {
	override fun onClick(v: View?) {
		activity.showPhotoSourceDialog()
	}
}
