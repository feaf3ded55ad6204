/*
 * Marks the tapped team as the selection through the activity's adapter and reveals the Done
 * button; the item comes from the adapter argument and is cast to Team, which throws for any other
 * type.
 */
package app.videoanalysis

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class TeamItemClickListener(private val activity: SelectTeamActivity) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.adapter!!.selectTeam(position, adapter!!.getData()[position] as Team)
        activity.findViewById<Button>(R.id.btnDone)!!.visibility = View.VISIBLE

    }


}
