/*
 * Opens PlayerProfileActivity from the user profile screen on any click, passing the profile
 * flags, then applies the start animations.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class OpenMyProfileListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, PlayerProfileActivity::class.java)
        // The receiving activity reads these two extras by key, so the "myProfile" and "playerId"
        // keys must match it.
        intent.putExtra("myProfile", true)
        intent.putExtra("playerId", activity.playerId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }

}
