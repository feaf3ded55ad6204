/*
 * Hides the profile screen's progress layout when run, so it can be posted to a handler or view.
 */
package app.fragment

import android.widget.LinearLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.android.util.AppUtils

internal class HideProgressRunnable(private val activity: UserProfileActivityKt) : Runnable {
    override fun run() {
        AppUtils.hideView(activity.findViewById<LinearLayout>(R.id.layProgress))
    }
}
