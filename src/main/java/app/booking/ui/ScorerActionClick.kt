package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddScorerActivityKt

class ScorerActionClick(val activity: AddScorerActivityKt) : View.OnClickListener {
    // Adds a new scorer, or updates the existing one, once the form is valid.
    override fun onClick(v: View) {
        if (activity.validateForm()) {
            // A null bookGround selects the add path; any other value updates the existing scorer.
            if (activity.bookGround == null)
                activity.addScorer()
            else
                activity.updateScorer()
        }
    }
}
