package app.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.google.android.material.appbar.AppBarLayout

/**
 * Collapses the profile app bar with animation, then smoothly scrolls the nested scroll view to
 * the given view.
 */
class UserProfileScrollToViewRunnable(
    private val activity: UserProfileActivityKt,
    private val view: View
) : Runnable {
    override fun run() {
        activity.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, true)
        // view.top is measured from the view's parent, so it matches the scroll position only when
        // that parent is the scroll view's content.
        activity.findViewById<NestedScrollView>(R.id.nestedScrollView)
            .smoothScrollTo(0, view.top)
    }

}
