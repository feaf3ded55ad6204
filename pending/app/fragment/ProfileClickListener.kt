package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.norvirex.user.clearAppDataIfPermitted
import com.norvirex.norvirex.user.setUserImagePath

class ProfileClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {

        // The image path is reset even when clearing app data is not permitted.
        activity.setUserImagePath(null)
        clearAppDataIfPermitted(activity)
    }
}
