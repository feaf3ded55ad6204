/*
 * Handles taps on leaderboard rows. Tapping the player photo opens that player's picture full
 * screen. Tapping a row either hands the chosen entry to a hero-selection host activity or opens
 * the player's profile. Each row is read from the fragment's adapter by position, so the position
 * must index its current data.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class LeaderBoardItemListener extends OnItemClickListener {

  public final LeaderBoardHost host;

  public LeaderBoardItemListener(LeaderBoardHost host) {
    this.host = host;
  }

  /**
   * Only the player-image child view reacts; child clicks on any other view in the row are
   * ignored.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.img_player) {
      LeaderBoardModel leaderBoardModel =
          (LeaderBoardModel) LeaderBoardListFragment.getAdapter(host.fragment).getData().get(
              position);
      AppUtils.showFullImage(host.fragment.getActivity(), leaderBoardModel.getProfilePhoto());
    }
  }

  /**
   * The selected position is set on the adapter before the model is passed on, so the adapter's
   * selection and the activity's chosen entry refer to the same row.
   */
  @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (null != host.fragment.getActivity()
        && host.fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
      LeaderBoardListFragment.getAdapter(host.fragment).setSelectedPosition(position);
      ((TournamentHeroesSelectionActivity) host.fragment.getActivity()).setLeaderBoard(
          (LeaderBoardModel) LeaderBoardListFragment.getAdapter(host.fragment).getData().get(
              position));
    } else {
      // In this branch the host activity is cast to AppCompatActivity.
      AppUtils.openPlayerProfile((AppCompatActivity) host.fragment.getActivity(),
          ((LeaderBoardModel) LeaderBoardListFragment.getAdapter(
              host.fragment).getData().get(position)).getPlayerId(), null, null);
    }
  }

}
