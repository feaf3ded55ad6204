/*
 * Finishes the penalty run activity when the close control is clicked.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt

class PenaltyRunCloseListener(val activity: PenaltyRunActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }

}
