/*
 * Rebuilds the options menu and reloads the fragment for the pager's current page. The pager view
 * must already exist when this runs.
 */
package app.fragment

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.ConnectionsActivityKt

class RefreshMenuRunnable(val activity: ConnectionsActivityKt) : Runnable
{
    override fun run() {
        activity.invalidateOptionsMenu()
        activity.loadFragment(activity.findViewById<ViewPager>(R.id.pager).currentItem)
    }
}
