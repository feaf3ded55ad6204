/*
 * Click handler that only asks the team fragment to reload its share pin through loadSharePin.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

public class TeamRefreshClickListener implements View.OnClickListener {
    public final TournamentTeamFragment fragment;

    public TeamRefreshClickListener(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSharePin();
    }
}
