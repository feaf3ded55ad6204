package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.tournament.TournamentActivity;

/**
 * On click, if the network is available, shows the activity's main layout and hides vHide; with no
 * network nothing changes, so the user can simply tap again.
 */
public class TournamentMainClickListener implements View.OnClickListener {
    public final TournamentActivity activity;

    public TournamentMainClickListener(TournamentActivity tournamentActivity) {
        this.activity = tournamentActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.activity)) {
            this.activity.mainRel.setVisibility(View.VISIBLE);
            this.activity.vHide.setVisibility(View.GONE);
        }
    }
}
