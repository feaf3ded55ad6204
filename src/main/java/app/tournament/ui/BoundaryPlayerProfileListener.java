package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

/**
 * Opens the profile of the player given at construction. The host activity must be a androidx.appcompat.app.AppCompatActivity, or
 * the cast throws.
 */
public class BoundaryPlayerProfileListener implements View.OnClickListener {
    public final BoundaryTrackerFragment fragment;
    public final Player player;

    public BoundaryPlayerProfileListener(BoundaryTrackerFragment boundaryTrackerFragment, Player player2) {
        this.fragment = boundaryTrackerFragment;
        this.player = player2;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPlayerProfile((androidx.appcompat.app.AppCompatActivity) this.fragment.getActivity(), this.player.getPkPlayerId(), null, null);
    }
}
