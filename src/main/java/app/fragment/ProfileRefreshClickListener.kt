/*
 * Clears the profile activity's userImagePath first, then calls clearAppDataIfPermitted on that
 * activity.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt

class ProfileRefreshClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.userImagePath = null
        activity.clearAppDataIfPermitted()
    }
}
