/*
 * Clears the activity's chosen user image path, then asks it to clear app data if permitted.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt

class ProfileClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {

        activity.userImagePath = null
        activity.clearAppDataIfPermitted()
    }
}
