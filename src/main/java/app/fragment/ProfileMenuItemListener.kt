/*
 * Routes clicks from the profile screen's guide popup. A click on the view this listener holds
 * closes the guide. A click on the language item also changes the guide language and restarts the
 * edit-profile tutorial.
 */
package app.fragment

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import widget.popup.ItemActionListener
import com.norvirex.android.util.AppUtils

internal class ProfileMenuItemListener(
    private val activity: UserProfileActivityKt,
    private val view: View
) : ItemActionListener {
    override fun onItemAction(viewId: Int, v: View?) {
        // Branches are checked in order, so if the held view's id equalled the language item's id,
        // only the hide branch would run.
        when (viewId) {
            // showcaseHelper is force-unwrapped, so a click before the helper exists throws.
            view.id -> activity.showcaseHelper!!.hide()
            R.id.tvShowCaseLanguage -> {
                // The guide language is switched, the guide hidden, and then the edit-profile
                // tutorial starts.
                AppUtils.toggleShowcaseLanguage(activity)
                activity.showcaseHelper!!.hide()
                activity.showEditProfileTutorial(activity.findViewById<TextView>(com.norvirex.norvirex.R.id.tvEditProfile))
            }
        }
    }
}
