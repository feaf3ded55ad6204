/*
 * Closes the wagon wheel screen when an area is tapped, unless both rates in ScoringState are
 * still zero.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WagonWheelAreaClickListener(val activity: WagonWheelActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The comparison is exact: required 0.0 with current 4.5 finishes the screen, and only
        // both at 0.0 shows the error toast.
        if (ScoringState.requiredRate == 0.0 && ScoringState.currentRate == 0.0) {
            AppUtils.showToast(
                activity,
                activity.getString(R.string.error_wagon_area_select),
                1,
                true
            )
        } else {
            WagonWheelActivityKt.finish(activity)
        }
    }
}
