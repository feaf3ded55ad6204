/*
 * Handles taps in the fragment's searchAdapter list. Child buttons work as in MyTeamsClickHandler,
 * except that a delete confirm goes to UnfollowConfirmListener. A row tap opens
 * TeamProfileActivity for a result when the fragment came from the main activity, with no opponent
 * or search branch. Otherwise it selects the team in searchAdapter and shows the Done button.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MyTeamsSimpleClickHandler extends OnItemClickListener {
    public final MyTeamsFragment fragment;

    public MyTeamsSimpleClickHandler(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        Team team = (Team) adapter.getData().get(position);
        if (view.getId() == R.id.btnDelete) {
            // UnfollowConfirmListener reaches the fragment through this handler's fragment field
            // when the user confirms.
            UnfollowConfirmListener listener = new UnfollowConfirmListener(this, team, position);
            AppUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.following),
                    fragment.getString(R.string.alert_msg_unfollow, team.getName()), fragment.getString(R.string.unfollow),
                    fragment.getString(R.string.btn_cancel), listener, true);
        } else if (view.getId() == R.id.tvMembers) {
            MyTeamsFragment.invokeFetchTeamPlayers(fragment, team, false);
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Team teamCheck = (Team) fragment.searchAdapter.getData().get(position);
        if (fragment.fromMainActivity) {
            // Stops when the list is empty, the position is negative or the fragment is no longer
            // attached to an activity.
            if (fragment.searchAdapter == null || fragment.searchAdapter.getData().size() <= 0 || position < 0 || fragment.getActivity() == null) {
                return;
            }
            Logger.d("CITY ID " + teamCheck.getFk_cityID());
            Intent i = new Intent(MyTeamsFragment.getHostActivity(), TeamProfileActivity.class);
            i.putExtra("team_name", teamCheck);
            // Uses request code 11, the same code the teamAdapter handler uses.
            fragment.startActivityForResult(i, 11);
        } else {
            // Selection goes to searchAdapter, not teamAdapter, so the two lists keep separate
            // selections.
            fragment.searchAdapter.selectTeam(position, teamCheck);
            fragment.btnDone.setVisibility(View.VISIBLE);
        }
    }
}
