/*
 * On click, shows a progress dialog for fetching the current location and stores it in
 * activity.dialog. It then asks the activity to request location updates, with the progress dialog
 * already showing.
 */
package app.booking.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt
import com.norvirex.fcl.R

internal class CurrentLocationClickListener(
    private val activity: EcoSystemLocationActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.dialog = AppUtils.showProgress(activity, activity.getString(R.string.get_current_location), true)
        activity.requestLocationUpdates()
    }
}
