/*
 * Pushes the given player data into the info fragment, then refreshes its views. Any exception
 * from the refresh is printed and swallowed, so the update itself still stands.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.MyInfoFragment;
import com.norvirex.norvirex.model.PlayerData;

public class MyInfoUpdateRunnable implements Runnable {
	public final MyInfoFragment fragment;
	public final PlayerData data;

	public MyInfoUpdateRunnable(MyInfoFragment fragment, PlayerData data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override public void run() {
		MyInfoFragment.updatePlayerData(fragment, data);
		try {
			MyInfoFragment.refreshData(fragment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
