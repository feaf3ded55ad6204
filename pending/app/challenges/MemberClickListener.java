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
 * Opens the tapped player's profile for either adapter type the members tab may show.
 */
public class MemberClickListener extends a_2 {
	public final MeamberFragment fragment;

	public MemberClickListener(MeamberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void e(g_2 adapter, View view, int position) {
		e_2.a("on click");
		if (adapter instanceof TeamPlayersAdapter) {
			// Position indexes the fragment's member list directly, so that list must keep the
			// adapter's row order.
			AppUtils.openPlayerProfile((o_2) fragment.getActivity(), ((TeamPlayers) MeamberFragment.getMembers(fragment).get(position)).getPlayerId(), MeamberFragment.getAssociationId(fragment), MeamberFragment.getTeamId(fragment));
		} else if (adapter instanceof SquadSectionAdapter) {
			// Rows whose t is null open nothing.
			if (((MemberSection) adapter.c().get(position)).t != null) {
				AppUtils.openPlayerProfile((o_2) fragment.getActivity(), ((MemberSection) adapter.c().get(position)).t.getPlayerId(), MeamberFragment.getAssociationId(fragment), MeamberFragment.getTeamId(fragment));
			}
		}
	}
}
