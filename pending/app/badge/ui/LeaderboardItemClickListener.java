package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.AppUtils;

public class LeaderboardItemClickListener extends d.g.a.a.a.c.a_2 {
	public final LeaderboardDetailCallback fragment;

	public LeaderboardItemClickListener(LeaderboardDetailCallback fragment) {
		this.fragment = fragment;
	}

	@Override
	public void e(d.g.a.a.a.g_2 adapter, View view, int position) {
		Player player = (Player) adapter.c().get(position);
		AppUtils.openPlayerProfile(fragment.activity, player.getPkPlayerId(), null, null);
	}
}
