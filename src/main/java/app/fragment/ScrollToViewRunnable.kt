/*
 * When run, scrolls nestedScrollView to x 0 and y equal to target.bottom. That value is measured
 * in the coordinates of the target's parent.
 */
package app.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class ScrollToViewRunnable(private val activity: EditUserProfileActivityKt, private val target: View) : Runnable {

    override fun run() {
        activity.findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, target.bottom)

    }
}
