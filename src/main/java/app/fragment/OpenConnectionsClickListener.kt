/*
 * Opens ConnectionsActivityKt from the user profile screen on any click, using the shared start
 * animations.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class OpenConnectionsClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, ConnectionsActivityKt::class.java)
        activity.startActivity(intent)
        // This must come right after startActivity so that it applies to this transition.
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }

}
