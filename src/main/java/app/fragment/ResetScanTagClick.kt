/*
 * Turns save mode off, hides the scan controls and then runs the activity's save handler, in that
 * order.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ViewScanTagActivityKt

class ResetScanTagClick(val activity: ViewScanTagActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setSaveMode(false)
        activity.setScanControlsVisibleFor(false)
        activity.onSaveClicked()
    }
}
