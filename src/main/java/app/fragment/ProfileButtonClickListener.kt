/*
 * Forwards the profile button click to the activity's storage permission request for sharing.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt

class ProfileButtonClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requestStoragePermissionForShare()
    }
}
