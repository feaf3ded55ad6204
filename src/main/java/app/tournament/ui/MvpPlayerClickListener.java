/*
 * Click listener for the MVP player list. An image tap enlarges the player's photo. A row tap
 * inside the hero-selection screen selects the row and sends a LeaderBoardModel built from the
 * player to that activity. Anywhere else, a row tap opens the player's profile. Row data comes
 * from the fragment's mvpAdapter.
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

public class MvpPlayerClickListener extends OnItemClickListener {
    public final LeaderBoardListFragment fragment;

    public MvpPlayerClickListener(LeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The image check compares the child's id, so taps on other child views fall through with
        // no action.
        if (view.getId() == R.id.img_player) {
            AppUtils.showFullImage(fragment.getActivity(), ((MVPPLayerModel) adapter.getData().get(position)).getProfilePhoto());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Choosing a player for hero selection stays on this screen. The selection highlight is
        // moved before the entry is handed over.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            fragment.mvpAdapter.setSelectedPosition(position);
            MVPPLayerModel mVPPLayerModel = (MVPPLayerModel) fragment.mvpAdapter.getData().get(position);
            // The new model carries just team name, player id, name and photo taken from the
            // tapped MVP row.
            LeaderBoardModel model = new LeaderBoardModel();
            model.setTeamName(mVPPLayerModel.getTeamName());
            model.setPlayerId(mVPPLayerModel.getPlayerId());
            model.setName(mVPPLayerModel.getName());
            model.setProfilePhoto(mVPPLayerModel.getProfilePhoto());
            ((TournamentHeroesSelectionActivity) fragment.getActivity()).setLeaderBoard(model);
        } else {
            // Any host other than the hero-selection activity opens the profile. The cast requires
            // an AppCompatActivity, and the two trailing arguments stay null.
            AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), ((MVPPLayerModel) fragment.mvpAdapter.getData().get(position)).getPlayerId(), null, null);
        }
    }

}
