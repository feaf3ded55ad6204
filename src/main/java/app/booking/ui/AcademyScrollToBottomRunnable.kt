/*
 * Scrolls the activity's tournament scroll view so its vertical offset becomes the given view's
 * bottom edge, measured within that view's parent, and its horizontal offset zero.
 */
package app.booking.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

public class AcademyScrollToBottomRunnable(
    private val activity: RegisterAcademyActivityKt,
    private val view: View
) : Runnable {
    override fun run() {
        activity.findViewById<NestedScrollView>(R.id.tournamentScrollView).scrollTo(0, view.bottom)
    }
}
