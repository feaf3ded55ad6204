/*
 * Turns save mode on, hides the scan controls and then runs the activity's save handler, in that
 * order.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ViewScanTagActivityKt

class StartScanTagClick(val activity: ViewScanTagActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setSaveMode(true)
        activity.setScanControlsVisibleFor(false)
        activity.onSaveClicked()
    }
}
