package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

/**
 * Handles taps on the team-section list built by TournamentTeamsGroupCallback: the tapped position
 * becomes the selected one and the Done button is shown.
 */
public class TeamItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final TournamentTeamsGroupCallback callback;

    public TeamItemClickListener(TournamentTeamsGroupCallback tournamentTeamsGroupCallback) {
        this.callback = tournamentTeamsGroupCallback;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
        // The presenter is read through the callback's fragment, so it must already be set, as the
        // group callback does before adding this listener.
        TournamentTeamFragment.getTeamPresenter(this.callback.fragment).setSelectedPosition(i);
        this.callback.fragment.btnDone.setVisibility(View.VISIBLE);
    }
}
