/*
 * Opens a player profile when a member row is tapped, reaching MeamberFragment through the
 * TeamMembersCallback that attached it to the list. The adapter behind the click decides where the
 * player id comes from: the fragment's member list for TeamPlayersAdapter, or the tapped
 * MemberSection for SquadSectionAdapter. The fragment's association and team ids are passed along
 * in both cases.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.model.MemberSection;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.team.MeamberFragment;

import app.match.ui.SquadSectionAdapter;
import app.match.ui.TeamPlayersAdapter;
import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

public class TeamPlayerClickListener extends OnItemClickListener {
	public final TeamMembersCallback parent;

	public TeamPlayerClickListener(TeamMembersCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
		Logger.d("on click");
		// For this adapter the position is used directly as an index into the fragment's member
		// list, so that list must match the adapter's rows.
		if (adapter instanceof TeamPlayersAdapter) {
			AppUtils.openPlayerProfile((AppCompatActivity) parent.fragment.getActivity(), ((TeamPlayers) MeamberFragment.getMembers(parent.fragment).get(position)).getPlayerId(), MeamberFragment.getAssociationId(parent.fragment), MeamberFragment.getTeamId(parent.fragment));
		} else if (adapter instanceof SquadSectionAdapter) {
			// A section entry whose t is null opens nothing.
			if (((MemberSection) adapter.getData().get(position)).t != null) {
				AppUtils.openPlayerProfile((AppCompatActivity) parent.fragment.getActivity(), ((MemberSection) adapter.getData().get(position)).t.getPlayerId(), MeamberFragment.getAssociationId(parent.fragment), MeamberFragment.getTeamId(parent.fragment));
			}
		}
	}
}
