/*
 * Callbacks for a selected team player, a change at a position with a flag, and an empty state.
 */
package app.award.listeners;

import com.norvirex.norvirex.model.TeamPlayers;

public interface TeamPlayersListener {
	public void onPlayerSelected(TeamPlayers player);

	public void onPlayerChanged(int pos, int flag);

	public void onEmpty();
}
