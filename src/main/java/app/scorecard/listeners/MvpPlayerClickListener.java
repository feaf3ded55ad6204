/*
 * Handles taps in the MVP player list. Tapping a row's player image shows that player's profile
 * photo, and tapping elsewhere on a row opens the player's profile; both look up the model by
 * adapter position.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class MvpPlayerClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final MvpPlayerCallback parentCallback;
    public final PlayerStatsAdapter adapter;

    public MvpPlayerClickListener(MvpPlayerCallback parentCallback, PlayerStatsAdapter adapter) {
        this.parentCallback = parentCallback;
        this.adapter = adapter;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        // Child clicks on any other view id are ignored.
        switch (view.getId()) {
            case R.id.img_player: {
                AppUtils.showProfilePhoto(parentCallback.fragment.getActivity(),
                        ((MVPPLayerModel) adapter.getData().get(position)).getProfilePhoto());
                break;
            }
        }
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        MVPPLayerModel model = (MVPPLayerModel) adapter.getData().get(position);
        // Only the player id is passed to showPlayerProfile; its two trailing arguments are null.
        AppUtils.showPlayerProfile((AppCompatActivity) parentCallback.fragment.getActivity(), model.getPlayerId(), null, null);
    }
}
