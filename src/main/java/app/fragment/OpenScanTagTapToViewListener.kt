/*
 * Launches ViewScanTagActivityKt with barcodeScanType "player" and applies the zoom-in and
 * zoom-out animations by calling overridePendingTransition directly after startActivity.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.norvirex.user.ViewScanTagActivityKt
import com.norvirex.fcl.R

class OpenScanTagTapToViewListener(private val activity: UserProfileActivityKt) : android.view.View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, ViewScanTagActivityKt::class.java)
        intent.putExtra("barcodeScanType", "player")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out)
    }
}
