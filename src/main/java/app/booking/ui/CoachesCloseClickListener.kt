/*
 * Closes the coaches screen and reports RESULT_OK to its caller, whichever view was clicked.
 */
package app.booking.ui

import android.app.Activity
import android.view.View
import com.norvirex.norvirex.booking.CoachesActivityKt

class CoachesCloseClickListener(private val activity: CoachesActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
