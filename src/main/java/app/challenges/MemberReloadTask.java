/*
 * Clears MeamberFragment's member list and starts a new load for the given query. The fragment is
 * reset first so that the next reply is handled as a first page.
 */
package app.challenges;

import com.norvirex.norvirex.team.MeamberFragment;


import java.util.ArrayList;

public class MemberReloadTask implements Runnable {
	public final MeamberFragment fragment;
	public final String query;

	public MemberReloadTask(MeamberFragment fragment, String query) {
		this.fragment = fragment;
		this.query = query;
	}

	@Override
	public void run() {
		// The old adapter is emptied and the recycled views are dropped before the adapter is
		// discarded, so stale rows cannot be reused.
		if (MeamberFragment.getPlayersAdapter(fragment) != null) {
			MeamberFragment.getPlayersAdapter(fragment).setNewData(new ArrayList<>());
			MeamberFragment.getPlayersAdapter(fragment).notifyDataSetChanged();
			fragment.recyclerView.getRecycledViewPool().clear();
		}

		MeamberFragment.showEmptyView(fragment, false);
		// With a null adapter, AssociationTeamsCallback builds a new one on the next reply and
		// attaches a click listener again.
		MeamberFragment.setPlayersAdapter(fragment, null);
		MeamberFragment.getMembers(fragment).clear();
		MeamberFragment.loadMembers(fragment, query);
	}
}
