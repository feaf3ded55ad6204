/*
 * Handles taps in the global search team list. A tap on a row's members label asks the search
 * fragment to load that team's players, and a tap elsewhere on the row opens the team's detail
 * screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class GlobalSearchTeamListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    public final GlobalSearchFragment fragment;

    public GlobalSearchTeamListener(GlobalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (view.getId() == R.id.tvMembers) {
            // As in the player listener, the team comes from the fragment's own team adapter, not
            // from the adapter argument.
            Team team = (Team) GlobalSearchFragment.getTeamAdapter(fragment).getData().get(position);
            GlobalSearchFragment.requestTeamPlayers(fragment, team, false);
        }
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null && adapter.getData().size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), TeamDetailProfileActivity.class);
            // The id is joined onto an empty string, so the extra is stored as a String under
            // teamId.
            intent.putExtra("teamId", "" + ((Team) ((ArrayList) adapter.getData()).get(position)).getPk_teamID());
            fragment.startActivity(intent);
        }
    }
}
