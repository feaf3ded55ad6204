/*
 * Scrolls tournamentScrollView to x 0 and to the given view's bottom edge. view.bottom is read
 * when run executes, so it reflects the layout at that moment, not at construction.
 */
package app.booking.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterShopActivityKt

internal class ScrollToBottomRunnable(
    private val activity: RegisterShopActivityKt,
    private val view: View
) : Runnable {
    override fun run() {
        activity.findViewById<NestedScrollView>(R.id.tournamentScrollView)
            .scrollTo(0, view.bottom)
    }
}
