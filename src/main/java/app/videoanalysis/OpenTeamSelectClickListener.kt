/*
 * Opens team selection, expecting a result under selectTeamRequestCode, but only when
 * checkStoragePermissions returns true; otherwise the click does nothing here.
 */
package app.videoanalysis

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity

class OpenTeamSelectClickListener(private val activity: VideoAnalysisActivity) : View.OnClickListener {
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
