/*
 * Handles taps on leaderboard rows. A tap on the player image shows that row's profile photo full
 * size. A tap anywhere else on a row either picks that row inside the heroes-selection screen or
 * opens the player's profile. Each handler looks up the row model by position.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AppCompatActivity;
import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Row clicks for leaderboard entries, reached through host.fragment. Rows are read from the
 * fragment's leaderboard adapter, not the adapter argument.
 */
public class LeaderBoardClickListener extends OnItemClickListener {
    /**
     * Its fragment supplies both the host activity and the leaderboard adapter used by every
     * handler.
     */
    public final GroupAdapter host;

    public LeaderBoardClickListener(GroupAdapter host) {
        this.host = host;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks on any other view id are ignored.
        if (view.getId() == R.id.img_player) {
            AppUtils.showFullImage(host.fragment.getActivity(), ((LeaderBoardModel) LeaderBoardListFragment.getLeaderBoardAdapter(host.fragment).getData().get(position)).getProfilePhoto());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In the selection screen the tapped model itself is passed to setLeaderBoard, not a copy.
        if (host.fragment.getActivity() != null && host.fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            // Marks the row as selected in the adapter first, then hands the same row's model to
            // the activity.
            LeaderBoardListFragment.getLeaderBoardAdapter(host.fragment).setSelectedPosition(position);
            ((TournamentHeroesSelectionActivity) host.fragment.getActivity()).setLeaderBoard((LeaderBoardModel) LeaderBoardListFragment.getLeaderBoardAdapter(host.fragment).getData().get(position));
        } else {
            // Every host other than the selection screen opens the profile by player id alone.
            AppUtils.openPlayerProfile((AppCompatActivity) host.fragment.getActivity(), ((LeaderBoardModel) LeaderBoardListFragment.getLeaderBoardAdapter(host.fragment).getData().get(position)).getPlayerId(), null, null);
        }
    }
}
