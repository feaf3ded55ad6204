/*
 * Behaves like OpenTeamSelectClickListener: if checkStoragePermissions returns true, it starts
 * team selection for a result under selectTeamRequestCode, and otherwise it does nothing.
 */
package app.videoanalysis

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity

class OpenTeamSelectListener(private val activity: VideoAnalysisActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.checkStoragePermissions()) {
            val intent = Intent(activity, SelectTeamActivity::class.java)
            activity.startActivityForResult(
                intent,
                activity.selectTeamRequestCode
            )
        }
    }
}
