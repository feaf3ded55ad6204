/*
 * Register button handler. A logged-out user gets a login message toast. Otherwise, a registration
 * dialog opens whose buttons go to a RegistrationDialogListener.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class TournamentRegisterClickListener implements View.OnClickListener {
    public final TournamentFragmentHome home;

    public TournamentRegisterClickListener(TournamentFragmentHome fragment) {
        this.home = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(home.getActivity(), home.getString(R.string.please_login_msg), 3, false);
        } else {
            // A new dialog listener is made per click and holds this object, from which it reads
            // home to start registration.
            RegistrationDialogListener listener = new RegistrationDialogListener(this);
            AppUtils.showAlertDialog(home.getActivity(), R.string.title_tournament_registration, R.string.tournament_registration_detail, home.getString(R.string.register), home.getString(R.string.btn_title_cancel), listener, false);
        }
    }
}
