/*
 * Opens PlayerProfileActivity for the hosting activity's playerId as the user's own profile, with
 * position 6 and connection_position 1, then plays the activity_start transition.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class RequestProfileClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, PlayerProfileActivity::class.java)
        intent.putExtra("myProfile", true)
        intent.putExtra("position", 6)
        // This is the only extra that differs from ConnectionProfileClickListener, which sends 0
        // here.
        intent.putExtra("connection_position", 1)
        intent.putExtra("playerId", activity.playerId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
