/*
 * Scrolls the activity's nested scroll view vertically so that the scroll offset equals the bottom
 * edge of the given view.
 */
package app.tournament.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.AddGroupActivityKt

class AddGroupScrollToViewRunnable(val activity: AddGroupActivityKt, val view: View) : Runnable {

    override fun run() {
        // The view's bottom is measured relative to its parent and only holds its laid-out value
        // once layout has run.
        activity.findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, view.bottom)
    }
}
