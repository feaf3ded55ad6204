/*
 * Clicking the attached view finishes location selection by delegating entirely to the activity's
 * finishLocationSelection.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt

class LocationDoneClickListener(
    @JvmField val locationActivity: ActivityChooseLocationKt
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActivityChooseLocationKt.finishLocationSelection(locationActivity)
    }
}
