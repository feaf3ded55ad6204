package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.CoachDetailActivity

/**
 * Forwards clicks to requestLocation on the coach detail activity.
 */
class CoachDetailClickListener(private val activity: CoachDetailActivity) : View.OnClickListener {
	override fun onClick(v: View?) {
		activity.requestLocation()
	}
}
