package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class ScorerDeleteClickListener(private val activity: TournamentScorerActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {

    }

    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)

        // Only the row's delete button acts. The position goes unchanged to removeScorer, after
        // the superclass call.
        if (view!!.id == R.id.btnDelete) {
            activity.removeScorer(position)
        }
    }
}
