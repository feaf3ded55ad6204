/*
 * Opens PlayerProfileActivity for the hosting UserProfileActivityKt's playerId as the user's own
 * profile, with position 6 and connection_position 0, then plays the activity_start enter and exit
 * animations.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class ConnectionProfileClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, PlayerProfileActivity::class.java)
        intent.putExtra("myProfile", true)
        intent.putExtra("position", 6)
        // This is the only extra that differs from RequestProfileClickListener, which sends 1
        // here.
        intent.putExtra("connection_position", 0)
        intent.putExtra("playerId", activity.playerId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
