package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt

class AddCoachSubmitListener(val activity: AddCoachActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is added or updated unless input validation returns true.
        if (AddCoachActivityKt.invokeValidateInput(activity)) {
            val coach = AddCoachActivityKt.getCoach(activity)
            // No coach loaded yet: create a new one, otherwise update the existing one
            if (coach == null) {
                AddCoachActivityKt.invokeAddCoach(activity)
            } else {
                AddCoachActivityKt.invokeUpdateCoach(activity)
            }
        }
    }
}
