/*
 * Closes the add-scorer screen on any click by finishing the activity, setting no result.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddScorerActivityKt

class ScorerCloseClick(val activity: AddScorerActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
