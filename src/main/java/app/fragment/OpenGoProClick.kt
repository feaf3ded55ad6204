/*
 * Opens the Go Pro screen from the user profile, marks the source as the player profile through
 * two extras, and runs the shared start animation.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt

class OpenGoProClick(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, GoProActivityKt::class.java)
        // Both extras are fixed strings, so every launch from here carries the same source values.
        intent.putExtra("pro_from_tag", "PLAYER_PROFILE_PRO")
        intent.putExtra("isCallFrom", "player")
        activity.startActivity(intent)
        AppUtils.startAnimation(activity, true)
    }
}
