/*
 * Requests WRITE_EXTERNAL_STORAGE with request code 102 when the clicked view is btnPositive.
 * Clicks on any other view do nothing.
 */
package app.premium.feature

import android.Manifest
import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.fcl.R

class StoragePermissionClickListener(val activity: PremiumFeatureActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // v!! throws if the click delivers a null view.
        if (v!!.id == R.id.btnPositive) {
            // The result comes back to the activity's permission callback under code 102.
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }

}
