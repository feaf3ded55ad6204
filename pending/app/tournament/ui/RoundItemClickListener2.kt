package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

internal class RoundItemClickListener2(private val activity: AddRoundsActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Toggles the tapped round in roundRobinAdapter only. Done becomes visible on any tap and
        // is not hidden again here.
        activity.roundRobinAdapter!!.toggleSelection(position, activity.roundRobinAdapter!!.c()[position] as Round)
        activity.findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE
    }
}
