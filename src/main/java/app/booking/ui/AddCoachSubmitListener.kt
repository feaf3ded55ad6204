package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt

class AddCoachSubmitListener(val activity: AddCoachActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is added or updated unless input validation returns true.
        if (activity.validateInput()) {
            val coach = activity.coach
            // No coach loaded yet: create a new one, otherwise update the existing one
            if (coach == null) {
                activity.addCoach()
            } else {
                activity.updateCoach()
            }
        }
    }
}
