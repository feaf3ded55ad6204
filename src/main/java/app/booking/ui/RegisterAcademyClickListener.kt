/*
 * Opens the register-academy screen with no extras, so the form starts empty, and closes the
 * academies list.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class RegisterAcademyClickListener constructor(private val activity: MyAcademiesActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RegisterAcademyActivityKt::class.java))
        // The list screen is finished, so the back button does not return to it.
        activity.finish()
    }
}
