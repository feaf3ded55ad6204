package app.videoanalysis

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class TeamItemClickListener(private val activity: SelectTeamActivity) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // The team is read from the clicked adapter, but selection goes through activity.adapter;
        // both must be set.
        activity.adapter!!.selectTeam(position, adapter!!.c()[position] as Team)
        activity.findViewById<Button>(R.id.btnDone)!!.visibility = View.VISIBLE

    }


}
