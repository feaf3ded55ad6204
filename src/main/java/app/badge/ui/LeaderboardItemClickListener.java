/*
 * Opens the profile of the tapped leaderboard player. It reads the Player from the adapter's data
 * at the tapped position and passes its player id to AppUtils.openPlayerProfile along with the
 * callback's activity.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.AppUtils;

public class LeaderboardItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
	public final LeaderboardDetailCallback fragment;

	public LeaderboardItemClickListener(LeaderboardDetailCallback fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
		Player player = (Player) adapter.getData().get(position);
		AppUtils.openPlayerProfile(fragment.activity, player.getPkPlayerId(), null, null);
	}
}
