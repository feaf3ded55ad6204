package app.match.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;

/**
 * Forwards the tapped adapter position to onTournamentSelected; adapter and view are not passed on.
 */
public class MatchSelectionItemClickListener extends OnItemClickListener {
    public final StartMatchSelectionActivity activity;

    public MatchSelectionItemClickListener(StartMatchSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onTournamentSelected(position);
    }
}
