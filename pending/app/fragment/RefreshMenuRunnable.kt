package app.fragment

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.norvirex.user.loadFragmentStatic

class RefreshMenuRunnable(val activity: ConnectionsActivityKt) : Runnable
{
    // Rebuilds the options menu, then reloads the fragment for the pager page currently shown.
    override fun run() {
        activity.invalidateOptionsMenu()
        loadFragmentStatic(activity, activity.findViewById<ViewPager>(R.id.pager).currentItem)
    }
}
