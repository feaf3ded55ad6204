/*
 * Opens ConnectionsActivityKt from the user profile screen on any click, with the start-in and
 * start-out animations.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class OpenConnectionsListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, ConnectionsActivityKt::class.java)
        activity.startActivity(intent)
        // This is called after startActivity so that the animations apply to the launch just made.
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }

}
