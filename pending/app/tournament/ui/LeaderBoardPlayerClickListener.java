package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;
import com.norvirex.fcl.R;

import b.b.a.o_2;
import com.norvirex.android.util.AppUtils;
import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Row clicks for MVP players in LeaderBoardListFragment.
 */
public class LeaderBoardPlayerClickListener extends a_2 {
    public final LeaderBoardListFragment fragment;

    public LeaderBoardPlayerClickListener(LeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(g_2 adapter, View view, int position) {
        // Child clicks matter only on the player image. They show the photo full screen.
        if (view.getId() == R.id.img_player) {
            AppUtils.showFullImage(fragment.getActivity(), ((MVPPLayerModel) adapter.c().get(position)).getProfilePhoto());
        }
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        // In the heroes selection screen the tapped player is marked and passed on as a
        // LeaderBoardModel built from its team, id, name and photo. Any other host opens the
        // player profile.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            fragment.mvpAdapter.i(position);
            MVPPLayerModel mVPPLayerModel = (MVPPLayerModel) fragment.mvpAdapter.c().get(position);
            LeaderBoardModel model = new LeaderBoardModel();
            model.setTeamName(mVPPLayerModel.getTeamName());
            model.setPlayerId(mVPPLayerModel.getPlayerId());
            model.setName(mVPPLayerModel.getName());
            model.setProfilePhoto(mVPPLayerModel.getProfilePhoto());
            ((TournamentHeroesSelectionActivity) fragment.getActivity()).setLeaderBoard(model);
        } else {
            AppUtils.openPlayerProfile((o_2) fragment.getActivity(), ((MVPPLayerModel) fragment.mvpAdapter.c().get(position)).getPlayerId(), null, null);
        }
    }

}
