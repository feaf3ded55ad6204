/*
 * Floating button handler on the tournament screen that opens the filter action, except on the
 * first page for logged-out users, who get a login toast instead.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class TournamentFabClickListener implements View.OnClickListener {
    public final TournamentActivity activity;

    public TournamentFabClickListener(TournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only page 0 needs login; on other pages logged-out users still reach onFilterAction.
        if (activity.pagerTournament.getCurrentItem() == 0 && NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg),
                    3, false);
        } else {
            activity.onFilterAction();
        }
    }
}
