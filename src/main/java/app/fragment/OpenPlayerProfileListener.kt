/*
 * Opens PlayerProfileActivity on any click with myProfile set to true and the hosting activity's
 * playerId, then applies the start animations.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class OpenPlayerProfileListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, PlayerProfileActivity::class.java)
        intent.putExtra("myProfile", true)
        // playerId is read from the activity at click time, not when the listener is created.
        intent.putExtra("playerId", activity.playerId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
