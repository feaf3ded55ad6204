package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class AcademyStatusPositiveClick(val activity: RegisterAcademyActivityKt) : View.OnClickListener {
    // Updates an existing academy or saves a new one once the form is valid.
    override fun onClick(v: View) {
        if (activity.validateForm()) {
            // A positive academyId means an existing academy is updated; true is passed to either
            // call.
            if (activity.academyId > 0) {
                activity.updateAcademy(true)
            } else {
                activity.createAcademy(true)
            }
        }
    }
}
