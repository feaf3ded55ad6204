/*
 * Reloads the user profile on the profile activity whenever the attached view is clicked.
 */
package app.fragment

import android.view.View

import com.norvirex.norvirex.user.UserProfileActivityKt

class RetryConnectionListener(val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.loadUserProfile()
    }
}
