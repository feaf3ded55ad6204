package app.booking.ui

import android.view.View
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class ReviewItemClickListener(val fragment: MatchListFragment) : a_2() {

    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Skips empty lists, negative positions and fragments no longer attached to an activity.
        if (adapter != null && adapter.c().size > 0 && position >= 0 && fragment.activity != null) {
            fragment.openMatch(position)
        }
    }
}
