/*
 * Handles a tap on a row of TeamLeaderBoardListFragment by reading the tapped LeaderBoardModel
 * from the fragment's adapter at that position.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.team.TeamLeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LeaderBoardItemClickListener extends OnItemClickListener {
	public final TeamLeaderBoardListFragment fragment;

	public LeaderBoardItemClickListener(TeamLeaderBoardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
		// Inside TournamentHeroesSelectionActivity the tap selects the row instead of opening a
		// profile. The adapter's selection is set first, and then the entry is handed to the
		// activity.
		if (fragment.getActivity() != null && (fragment.getActivity() instanceof TournamentHeroesSelectionActivity)) {
			TeamLeaderBoardListFragment.getLeaderBoardAdapter(fragment).setSelectedPosition(position);
			((TournamentHeroesSelectionActivity) fragment.getActivity()).setLeaderBoard((LeaderBoardModel) TeamLeaderBoardListFragment.getLeaderBoardAdapter(fragment).getData().get(position));
		} else {
			// Anywhere else it opens the player's profile, passing null for both the association
			// id and the team id.
			AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), ((LeaderBoardModel) TeamLeaderBoardListFragment.getLeaderBoardAdapter(fragment).getData().get(position)).getPlayerId(), null, null);
		}
	}
}
