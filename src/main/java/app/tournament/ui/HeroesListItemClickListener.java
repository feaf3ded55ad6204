/*
 * Handles taps on leaderboard rows for a LeaderBoardListFragment, reading each row's model from
 * the fragment's adapter by position. A tap on the player photo opens that photo full size. A row
 * tap depends on the host: inside TournamentHeroesSelectionActivity it marks the row selected and
 * passes its entry to the activity, and elsewhere it opens the player's profile by player id.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HeroesListItemClickListener extends OnItemClickListener {
    public final LeaderBoardListFragment fragment;

    public HeroesListItemClickListener(LeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
        // Only the photo child is handled, and any other child id does nothing; LeaderBoardAdapter
        // registers img_player as a child click target in convert.
        switch (view.getId()) {
            case R.id.img_player:
                AppUtils.showFullImage(fragment.getActivity(),LeaderBoardListFragment.getAdapter(fragment).getData().get(postion).getProfilePhoto());
                break;
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof test is also false when there is no host activity, so a detached fragment
        // falls to the profile branch.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            // Setting the position redraws the list, so the chosen row gets the highlighted card
            // background before its entry is passed on.
            LeaderBoardListFragment.getAdapter(fragment).setSelectedPosition(position);
            ((TournamentHeroesSelectionActivity) fragment.getActivity()).setLeaderBoard(LeaderBoardListFragment.getAdapter(fragment).getData().get(position));
        } else {
            // The cast assumes the host activity is an AppCompatActivity.
            AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), LeaderBoardListFragment.getAdapter(fragment).getData().get(position).getPlayerId(), null, null);
        }
    }
}
