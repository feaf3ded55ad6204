/*
 * Requests write-external-storage permission when the positive button is tapped. The result
 * returns to the activity under request code 102, and taps on other views are ignored.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.fcl.R

class PostListStoragePermissionClickListener(private val activity: ActivityPostListKt) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.btnPositive) {
            activity.requestPermissions(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)

        }
    }
}
