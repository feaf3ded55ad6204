/*
 * Calls the coach detail activity's fetchCoachDetail each time it runs.
 */
package app.booking.ui

import com.norvirex.norvirex.booking.CoachDetailActivity

class CoachDetailRunnable(private val activity: CoachDetailActivity) : Runnable {

	override fun run() {
		activity.fetchCoachDetail()
	}
}
