package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class AcademyStatusNegativeClick(val activity: RegisterAcademyActivityKt) : View.OnClickListener {
    // Updates or saves the academy when the form is valid, otherwise closes the screen.
    override fun onClick(v: View) {
        // Same save-or-update split as the positive button but passing false; an invalid form
        // closes the screen.
        if (activity.validateForm()) {
            if (activity.academyId > 0) {
                activity.updateAcademy(false)
            } else {
                activity.createAcademy(false)
            }
        } else {
            activity.finish()
        }
    }
}
