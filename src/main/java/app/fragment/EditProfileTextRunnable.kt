/*
 * When run, shows the edit-profile tutorial anchored on the tvEditProfile view, but only if the
 * activity's layout contains that view.
 */
package app.fragment

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.UserProfileActivityKt

class EditProfileTextRunnable(private val activity: UserProfileActivityKt) : Runnable {

    override fun run() {
        if (activity.findViewById<TextView>(R.id.tvEditProfile) != null)
            activity.showEditProfileTutorial(
                    activity.findViewById<TextView>(R.id.tvEditProfile))
    }
}
