/*
 * Scrolls the activity's scrollView to x 0 and y view.top, where view.top is measured within the
 * view's own parent.
 */
package app.marketplace.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class AddPostScrollToViewRunnable(private val activity: ActivityAddPostDetailsKt, private val view: View) : Runnable {
    override fun run() {
        activity.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, view.top)
    }
}
