/*
 * Clears the badge list and reloads it from scratch. It empties the adapter and the recycled views
 * and hides the empty state. Nulling the adapter makes BadgesCallback build a fresh one for the
 * first page that loadBadges returns.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.BadgesFragment;
import com.norvirex.norvirex.model.Gamification;

import java.util.ArrayList;

public class BadgesResetRunnable implements Runnable {
	public final BadgesFragment fragment;

	public BadgesResetRunnable(BadgesFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void run() {
		if (fragment.adapter != null) {
			fragment.adapter.setNewData(new ArrayList<Gamification>());
			fragment.adapter.notifyDataSetChanged();
			fragment.recyclerView.getRecycledViewPool().clear();
		}
		BadgesFragment.showEmptyState(fragment, false, "");
		fragment.adapter = null;
		BadgesFragment.getBadges(fragment).clear();
		BadgesFragment.loadBadges(fragment, null, null);
	}
}
