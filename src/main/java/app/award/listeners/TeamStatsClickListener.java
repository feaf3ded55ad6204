/*
 * Serves as the team stats list's item click listener, keeping a reference to the fragment. Its
 * simple-click handler has an empty body, so row taps produce no action.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.TeamStatsFragment;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TeamStatsClickListener extends OnItemClickListener {
    public final TeamStatsFragment fragment;

    public TeamStatsClickListener(TeamStatsFragment fragment) {
        this.fragment = fragment;
    }

    // Item clicks are ignored.
    @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
