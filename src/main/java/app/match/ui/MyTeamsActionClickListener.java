/*
 * Confirms the team chosen in MyTeamsFragment and stores it as the picked team. The selection
 * comes from the search adapter while a search is active and from the team adapter otherwise. With
 * no first team ID it opens PlayingSquadActivityNew for the picked team. Once a first team ID
 * exists, it reports both team IDs and the match info to onTeamsSelected.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.model.Team;
import com.norvirex.android.util.AppUtils;

public class MyTeamsActionClickListener implements View.OnClickListener {
    public final MyTeamsFragment fragment;

    public MyTeamsActionClickListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        Team myTeam = MyTeamsFragment.isSearching(fragment) ? fragment.searchAdapter.getSelectedTeam() :
                fragment.teamAdapter.getSelectedTeam();
        MyTeamsFragment.setPickedTeam(myTeam);
        // A null pick returns below whatever the first team ID is. So the else branch runs only
        // with a non-null pick and a non-zero first team ID. For example, first ID 0 with a pick
        // opens the squad screen, and first ID 7 with a pick goes to onTeamsSelected.
        if (MyTeamsFragment.getFirstTeamId() == 0 || MyTeamsFragment.getPickedTeam() == null) {
            if (MyTeamsFragment.getPickedTeam() == null) {
                return;
            }

            Intent i = new Intent(fragment.getActivity(),
                    PlayingSquadActivityNew.class);
            i.putExtra("selected_team_name", MyTeamsFragment.getPickedTeam());
            // The activity is started through the fragment, so the result for request code 12
            // comes back to this fragment. The transition is then applied to the host activity.
            fragment.startActivityForResult(i, 12);
            AppUtils.applyTransition(fragment.getActivity(), true);
        } else {
            MyTeamsFragment.onTeamsSelected(fragment, MyTeamsFragment.getFirstTeamId(),
                    MyTeamsFragment.getPickedTeam().getPk_teamID(), MyTeamsFragment.getMatchInfo());
        }
    }
}
