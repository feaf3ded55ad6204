/*
 * Requests the given permissions under the activity's permissionRequestCode when the clicked view
 * is btnPositive; clicks on any other view are ignored.
 */
package app.videoanalysis

import android.view.View
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.norvirex.fcl.R

class PermissionClickListener(
    private val activity: VideoAnalysisActivity,
    private val permissions: ArrayList<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (view?.id == R.id.btnPositive) {
            activity.requestPermissions(
                permissions.toTypedArray(),
                activity.permissionRequestCode
            )
        }
    }
}
