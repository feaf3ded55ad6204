/*
 * A click launches the Go Pro activity from the user profile activity and runs the shared start
 * animation, with no analytics logging.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt

class GoProClickListener(val activity:UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {

        val intent = Intent(activity, GoProActivityKt::class.java)
        activity.startActivity(intent)
        AppUtils.animateActivityStart(activity, true)

    }

}
