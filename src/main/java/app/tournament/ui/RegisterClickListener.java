/*
 * Register-button handler on the tournament screen: logged-out users get a login toast, logged-in
 * users get a confirmation dialog whose buttons are handled by RegisterDialogClickListener, which
 * reaches the activity back through this listener.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class RegisterClickListener implements View.OnClickListener {
    /**
     * Read by RegisterDialogClickListener through its host field to launch the registration
     * screen.
     */
    public final TournamentActivity activity;

    public RegisterClickListener(TournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            RegisterDialogClickListener listener = new RegisterDialogClickListener(this);

            AppUtils.showConfirmDialog(activity, R.string.title_tournament_registration, R.string.tournament_registration_detail,
                    activity.getString(R.string.register),
                    activity.getString(R.string.btn_title_cancel),
                    listener, false);
        }
    }
}
