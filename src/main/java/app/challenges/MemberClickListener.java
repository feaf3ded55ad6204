/*
 * Opens a player profile when a row in MeamberFragment's member list is tapped, holding the
 * fragment directly. The adapter behind the click decides where the player id comes from: the
 * fragment's member list for TeamPlayersAdapter, or the tapped MemberSection for
 * SquadSectionAdapter. The fragment's association and team ids are passed along in both cases.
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

public class MemberClickListener extends OnItemClickListener {
	public final MeamberFragment fragment;

	public MemberClickListener(MeamberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
		Logger.d("on click");
		// This adapter is built over the fragment's member list, so the position indexes that list
		// directly.
		if (adapter instanceof TeamPlayersAdapter) {
			AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), ((TeamPlayers) MeamberFragment.getMembers(fragment).get(position)).getPlayerId(), MeamberFragment.getAssociationId(fragment), MeamberFragment.getTeamId(fragment));
		} else if (adapter instanceof SquadSectionAdapter) {
			// A section entry whose t is null opens nothing.
			if (((MemberSection) adapter.getData().get(position)).t != null) {
				AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), ((MemberSection) adapter.getData().get(position)).t.getPlayerId(), MeamberFragment.getAssociationId(fragment), MeamberFragment.getTeamId(fragment));
			}
		}
	}
}
