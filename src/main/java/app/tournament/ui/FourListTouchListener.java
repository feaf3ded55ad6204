/*
 * Both handlers find the tapped Player in the adapter by position, and the cast assumes the
 * adapter holds Player items. A tap on a child view shows the photo full screen. A tap on the row
 * opens the profile by the player's id.
 */
package app.tournament.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

/**
 * Taps on the boundary tracker's list of fours hitters: a row opens the player's profile, the
 * player's photo shows it full screen.
 */
public class FourListTouchListener extends OnItemClickListener {
    public final BoundaryTrackerFragment fragment;

    public FourListTouchListener(BoundaryTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppUtils.showFullImage(fragment.getActivity(), ((Player) adapter.getData().get(position)).getPhoto());
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Player player = (Player) adapter.getData().get(position);
        // openPlayerProfile takes an AppCompatActivity, so the fragment's host is cast and the
        // fragment must be attached to one when tapped.
        AppUtils.openPlayerProfile((androidx.appcompat.app.AppCompatActivity) fragment.getActivity(), player.getPkPlayerId(), null, null);
    }
}
