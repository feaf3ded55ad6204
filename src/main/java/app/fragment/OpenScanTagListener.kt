/*
 * Opens ViewScanTagActivityKt with barcodeScanType set to "player" and calls
 * overridePendingTransition right after startActivity, so the zoom-in and zoom-out animations
 * replace the default transition for that launch.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.norvirex.user.ViewScanTagActivityKt
import com.norvirex.fcl.R

class OpenScanTagListener(private val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        val scanIntent = Intent(activity, ViewScanTagActivityKt::class.java)
        scanIntent.putExtra("barcodeScanType", "player")
        activity.startActivity(scanIntent)
        activity.overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out)
    }
}
