/*
 * Handles taps in the fragment's teamAdapter list. A tap on a row's delete button opens a confirm
 * dialog whose answer goes to TeamDeleteConfirmListener, and a tap on the members label fetches
 * that team's players. A tap on the row itself opens a team page when the fragment came from the
 * main activity. It picks the detail profile in opponent or search mode and TeamProfileActivity
 * otherwise. When the fragment did not come from the main activity, the tap instead selects the
 * team and shows the Done button.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MyTeamsClickHandler extends OnItemClickListener {
    public final MyTeamsFragment fragment;

    public MyTeamsClickHandler(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Child clicks read the team from the adapter passed in, whereas row clicks read it from
        // fragment.teamAdapter.
        Team team = (Team)adapter.getData().get(position);
        if (view.getId() == R.id.btnDelete) {
            // The team and its list position travel with the listener so the dialog's answer can
            // act on the same row.
            TeamDeleteConfirmListener listener  = new TeamDeleteConfirmListener(this, team, position);
            AppUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.following),
                    fragment.getString(R.string.alert_msg_unfollow, team.getName()), fragment.getString(R.string.unfollow),
                    fragment.getString(R.string.btn_cancel), listener, true);
        } else if (view.getId() == R.id.tvMembers) {
            MyTeamsFragment.invokeFetchTeamPlayers(fragment, team, false);
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Team teamCheck = (Team) fragment.teamAdapter.getData().get(position);
        if (fragment.fromMainActivity) {
            // Stops when the list is empty, the position is negative or the fragment is no longer
            // attached to an activity.
            if (fragment.teamAdapter == null || fragment.teamAdapter.getData().size() <= 0 || position < 0 || fragment.getActivity() == null) {
                return;
            }
            if (MyTeamsFragment.isOpponentMode(fragment) || MyTeamsFragment.isSearchMode(fragment)) {
                Intent intent = new Intent(fragment.getActivity(), TeamDetailProfileActivity.class);
                // The team id is sent as a string under "teamId".
                intent.putExtra("teamId", String.valueOf(teamCheck.getPk_teamID()));
                if (MyTeamsFragment.isOpponentMode(fragment)) {
                    // Only opponent mode adds "isArrangeMatch"; search mode opens the same page
                    // without it.
                    intent.putExtra("isArrangeMatch", true);
                }
                fragment.startActivity(intent);
            } else {
                Logger.d("CITY ID " + teamCheck.getFk_cityID());
                Intent i = new Intent(MyTeamsFragment.getHostActivity(), TeamProfileActivity.class);
                i.putExtra("team_name", teamCheck);
                // Request code 11 tags the result the fragment gets back from TeamProfileActivity.
                fragment.startActivityForResult(i, 11);
            }
        } else {
            // Outside the main-activity flow, a tap selects the team in the adapter instead of
            // navigating.
            fragment.teamAdapter.selectTeam(position, teamCheck);
            fragment.btnDone.setVisibility(View.VISIBLE);
        }
    }
}
