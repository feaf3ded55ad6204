package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

/**
 * A tap in the grouped team list records the position in the presenter and shows the Done button.
 * The position counts group header rows too.
 */
public class TeamItemClickListener extends d.g.a.a.a.c.a_2 {
    public final TournamentTeamsGroupCallback callback;

    public TeamItemClickListener(TournamentTeamsGroupCallback tournamentTeamsGroupCallback) {
        this.callback = tournamentTeamsGroupCallback;
    }

    @Override
    public void e(d.g.a.a.a.g_2 adapter, View view, int i) {
        TournamentTeamFragment.getTeamPresenter(this.callback.fragment).setSelectedPosition(i);
        this.callback.fragment.btnDone.setVisibility(0);
    }
}
