/*
 * Opens a team's detail screen when a row in TeamFragment's team list is tapped. It passes the
 * tapped team's id and the fragment's resetting flag to TeamDetailProfileActivity as intent
 * extras.
 */
package app.award.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.login.TeamFragment;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class TeamListItemClickListener extends OnItemClickListener {
    public final TeamFragment fragment;

    public TeamListItemClickListener(final TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are skipped when there is no adapter, the adapter has no rows, the position is
        // negative, or the fragment is not attached to an activity.
        if (adapter != null && adapter.getData().size() > 0 && position >= 0) {
            if (fragment.getActivity() != null) {
                Intent mIntent = new Intent(fragment.getActivity(), TeamDetailProfileActivity.class);
                // The team is read from the fragment loader's data at the tapped position, so that
                // list must line up row for row with what the adapter shows.
                mIntent.putExtra("teamId", ((TeamData) TeamFragment.getLoader(fragment).getData().get(position)).getTeamId());
                mIntent.putExtra("isArrangeMatch", TeamFragment.isResetting(fragment));
                fragment.startActivity(mIntent);
            }
        }
    }
}
