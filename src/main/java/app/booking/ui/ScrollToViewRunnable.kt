/*
 * Scrolls the activity's NestedScrollView so that its vertical position equals the given view's
 * bottom edge, read when run is called.
 */
package app.booking.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterGroundActivityKt

class ScrollToViewRunnable(
    private val activity: RegisterGroundActivityKt,
    private val view: View
) : Runnable {
    override fun run() {
        activity.findViewById<NestedScrollView>(R.id.tournamentScrollView).scrollTo(0, view.bottom)
    }
}
