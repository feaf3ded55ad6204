package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class RoundClickListener2(private val activity: AddRoundsActivityKt) : a_2() {

    override fun e(baseAdapter: g_2<*, *>?, view: View, position: Int) {
        activity.roundAdapter!!.toggleSelection(position, activity.roundAdapter!!.c()[position] as Round)

        // The done button is shown after every toggle, even one that clears the last selection.
        val btnNext = activity.findViewById<Button>(R.id.btnDone)
        btnNext.visibility = View.VISIBLE

    }
}
