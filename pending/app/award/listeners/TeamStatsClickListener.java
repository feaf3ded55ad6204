package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.TeamStatsFragment;
import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Listener for the team stats list; only the row handler is overridden.
 */
public class TeamStatsClickListener extends a_2 {
    public final TeamStatsFragment fragment;

    public TeamStatsClickListener(TeamStatsFragment fragment) {
        this.fragment = fragment;
    }

    // Item clicks are ignored.
    @Override public void e(g_2 adapter, View view, int position) {
    }
}
