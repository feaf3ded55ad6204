/*
 * Handles taps on MVP leaderboard rows. A tap on the player image shows the photo full screen. A
 * row tap either passes the chosen player back to the hero-selection activity as a leaderboard
 * entry or, in any other host, opens that player's profile. Row taps read from the fragment's
 * mvpAdapter rather than the adapter argument, so both must hold the same list.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AppCompatActivity;
import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LeaderBoardPlayerClickListener extends OnItemClickListener {
    public final LeaderBoardListFragment fragment;

    public LeaderBoardPlayerClickListener(LeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the player-image child is handled. Taps on any other child view do nothing.
        if (view.getId() == R.id.img_player) {
            AppUtils.showFullImage(fragment.getActivity(), ((MVPPLayerModel) adapter.getData().get(position)).getProfilePhoto());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In the hero-selection screen the list acts as a picker: it marks the row as selected and
        // hands a copied entry to the activity instead of navigating.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            fragment.mvpAdapter.setSelectedPosition(position);
            MVPPLayerModel mVPPLayerModel = (MVPPLayerModel) fragment.mvpAdapter.getData().get(position);
            // Only team name, player id, name and photo are copied. Any other LeaderBoardModel
            // fields keep their defaults.
            LeaderBoardModel model = new LeaderBoardModel();
            model.setTeamName(mVPPLayerModel.getTeamName());
            model.setPlayerId(mVPPLayerModel.getPlayerId());
            model.setName(mVPPLayerModel.getName());
            model.setProfilePhoto(mVPPLayerModel.getProfilePhoto());
            ((TournamentHeroesSelectionActivity) fragment.getActivity()).setLeaderBoard(model);
        } else {
            // Every other host, including a detached fragment, lands here. The activity is cast to
            // AppCompatActivity, and the two extra profile arguments are passed as null.
            AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), ((MVPPLayerModel) fragment.mvpAdapter.getData().get(position)).getPlayerId(), null, null);
        }
    }

}
