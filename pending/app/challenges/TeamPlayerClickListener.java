package app.challenges;

import android.view.View;

import com.norvirex.norvirex.model.MemberSection;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.team.MeamberFragment;

import app.match.ui.SquadSectionAdapter;
import app.match.ui.TeamPlayersAdapter;
import com.norvirex.android.util.AppUtils;
import b.b.a.o_2;
import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;
import d.n.a.e_2;

/**
 * Profile opener attached by TeamMembersCallback. It reaches the fragment through that callback.
 */
public class TeamPlayerClickListener extends a_2 {
	public final TeamMembersCallback parent;

	public TeamPlayerClickListener(TeamMembersCallback parent) {
		this.parent = parent;
	}

	@Override
	public void e(g_2 adapter, View view, int position) {
		e_2.a("on click");
		if (adapter instanceof TeamPlayersAdapter) {
			// Position indexes the fragment's member list, so that list must keep the adapter's
			// row order.
			AppUtils.openPlayerProfile((o_2) parent.fragment.getActivity(), ((TeamPlayers) MeamberFragment.getMembers(parent.fragment).get(position)).getPlayerId(), MeamberFragment.getAssociationId(parent.fragment), MeamberFragment.getTeamId(parent.fragment));
		} else if (adapter instanceof SquadSectionAdapter) {
			// Rows whose t is null open nothing.
			if (((MemberSection) adapter.c().get(position)).t != null) {
				AppUtils.openPlayerProfile((o_2) parent.fragment.getActivity(), ((MemberSection) adapter.c().get(position)).t.getPlayerId(), MeamberFragment.getAssociationId(parent.fragment), MeamberFragment.getTeamId(parent.fragment));
			}
		}
	}
}
