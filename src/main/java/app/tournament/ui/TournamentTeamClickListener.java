/*
 * Handles taps in the tournament team list. The delete button asks the fragment to confirm
 * removal. A row tap depends on the host and the user's rights: managers in
 * TournamentMatchesActivity add teams from the first row or open a team profile from any other
 * row. Otherwise the first row may show an alert while share pin is on, insights hosts open team
 * insights, and every other case checks the player against the tapped team.
 */
package app.tournament.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.norvirex.norvirex.insights.TournamentInsightsActivityKt;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentTeamClickListener extends OnItemClickListener {
    public final TournamentTeamFragment teamFragment;

    public TournamentTeamClickListener(TournamentTeamFragment teamFragment) {
        this.teamFragment = teamFragment;
    }

    // Click on a child view of an item
    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int position) {
        super.onItemChildClick(itemAdapter, view, position);
        // Passes the Team and its position to confirmRemoveTeam.
        if (view.getId() == R.id.btnDelete) {
            teamFragment.confirmRemoveTeam((Team) itemAdapter.getData().get(position), position);
        }
    }

    // Click on an item
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Edit mode needs all three: a TournamentMatchesActivity host, its canManage set, and a
        // user role other than 3.
        if (teamFragment.getActivity() instanceof TournamentMatchesActivity && ((TournamentMatchesActivity) teamFragment.getActivity()).canManage && TournamentTeamFragment.getUserRole(teamFragment) != 3) {
            // In this mode row 0 is the add-team entry; other rows are read from the fragment's
            // team adapter and passed as Parcelable.
            if (position == 0) {
                teamFragment.addTeams();
            } else {
                Intent intent1 = new Intent(teamFragment.getActivity(),
                        TeamProfileActivity.class);
                intent1.putExtra("team_name", (Parcelable) TournamentTeamFragment.getTeamAdapter(teamFragment).getData().get(position));
                intent1.putExtra("is_tournament_match", true);
                // Request code 14 returns the profile screen's result to the fragment.
                teamFragment.startActivityForResult(intent1, 14);
            }
        } else {
            // Same host and role test as edit mode, but only on row 0 and with share pin on; this
            // case returns before any team is looked up.
            if ((teamFragment.getActivity() instanceof TournamentMatchesActivity) && position == 0
                    && teamFragment.sharePinOn && TournamentTeamFragment.getUserRole(teamFragment) != 3) {
                teamFragment.showAlertDialog();
                return;
            } else if (teamFragment.getActivity() instanceof TournamentInsightsActivityKt) {
                // Insights hosts get the tapped team's id, read from the adapter passed in rather
                // than the fragment's team adapter.
                TournamentTeamFragment.callOpenTeamInsights(teamFragment, ((Team) adapter.getData().get(position)).getPk_teamID());
            } else {
                TournamentTeamFragment.callCheckPlayerInTeam(teamFragment, (Team) adapter.getData().get(position));
            }
        }
    }
}
