/*
 * Opens SelectPlayersActivity for the chosen team, passing the Team as the "Selected Team" extra,
 * and starts it with the activity's requestCode so the picked players return as a result.
 */
package app.videoanalysis

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import com.norvirex.android.util.AppUtils

class TeamDoneClickListener(private val activity: SelectTeamActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.adapter?.let { adapter ->
            if (adapter.selectedPosition > -1 && adapter.getData().size > adapter.selectedPosition) {
                val i = Intent(activity, SelectPlayersActivity::class.java)
                val team = adapter.getData()[activity.adapter!!.selectedPosition] as Team
                i.putExtra("Selected Team", team)
                activity.startActivityForResult(i, activity.requestCode)
                AppUtils.showUp(activity, true)
            }
        }
    }


}
