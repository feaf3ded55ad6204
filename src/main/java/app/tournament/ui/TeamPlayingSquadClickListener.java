/*
 * On a click, settles which team is selected, then either asks the fragment to check whether the
 * user can create a match with it or opens the playing squad screen for it directly. The selected
 * team and team id are static state on TournamentTeamFragment; TeamSelectionCallback reads the
 * same selected team to open the same screen with the same request code.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;

import com.norvirex.android.util.AppUtils;

public class TeamPlayingSquadClickListener implements View.OnClickListener {
    public final TournamentTeamFragment fragment;

    public TeamPlayingSquadClickListener(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The team adapter's selection wins; the presenter's is used only when no adapter exists.
        if (TournamentTeamFragment.getTeamAdapter(fragment) != null)
            TournamentTeamFragment.setSelectedTeam(TournamentTeamFragment.getTeamAdapter(fragment).getSelectedTeam());
        else if (TournamentTeamFragment.getTeamPresenter(fragment) != null) {
            // Even when present, an adapter or presenter that returns null sets the selected team
            // to null.
            TournamentTeamFragment.setSelectedTeam(TournamentTeamFragment.getTeamPresenter(fragment).getSelectedTeam());
        }
        // A non-zero team id plus a selected team sends the team id, the selected team's id and
        // the tournament id to callCheckUserCreateMatch; otherwise the squad screen opens
        // directly.
        if (TournamentTeamFragment.getTeamId() != 0 && TournamentTeamFragment.getSelectedTeam() != null)
            TournamentTeamFragment.callCheckUserCreateMatch(fragment, TournamentTeamFragment.getTeamId(), TournamentTeamFragment.getSelectedTeam().getPk_teamID(), fragment.tournamentId);
        else {
            // With no selected team the click does nothing.
            if (TournamentTeamFragment.getSelectedTeam() == null) return;
            Intent intent4 = new Intent(fragment.getActivity(), PlayingSquadActivityNew.class);
            intent4.putExtra("selected_team_name", TournamentTeamFragment.getSelectedTeam());
            // Request code 12 routes the squad screen's result back to this fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent4, 12);
            AppUtils.applyActivityTransition(fragment.getActivity(), true);
        }
    }
}
