/*
 * Opens the edit-profile screen from the user profile activity on a click and applies a custom
 * transition, which must come after startActivity to affect that launch.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.EditUserProfileActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

class EditProfileItemClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, EditUserProfileActivityKt::class.java)
        activity.startActivity(intent)
        activity!!.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
