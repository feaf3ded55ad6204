/*
 * Opens the barcode scanner activity from the scan tag screen, carrying that screen's scan type,
 * and plays the start transition.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.BarcodeScannerActivityKt
import com.norvirex.norvirex.user.ViewScanTagActivityKt
import com.norvirex.fcl.R

class OpenBarcodeScannerClick(val activity: ViewScanTagActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, BarcodeScannerActivityKt::class.java)
        // Uses the same barcodeScanType key that BarcodeScannerFragment reads from its host's
        // intent.
        intent.putExtra("barcodeScanType", activity.getScanType())
        activity.startActivity(intent)
        // Must come after startActivity to apply to that launch.
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
