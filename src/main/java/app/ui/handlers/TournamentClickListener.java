/*
 * Starts tournament registration from the contact screen. Logged-out users get a login prompt.
 * Logged-in users get a confirmation dialog whose listener reaches the fragment through this
 * object.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.ContactSpeakFragment;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

// On tournament register button click
public class TournamentClickListener implements View.OnClickListener {
  public final ContactSpeakFragment fragment;

  public TournamentClickListener(final ContactSpeakFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    //Check if user is logged in or no
    if (NorviRex.getInstance().isLoggedOut()) {
      // The message type 3 and the false flag are passed to the shared message helper unchanged.
      AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
    } else {
      // Passing this lets the dialog listener reach the fragment through parentClickListener.
      TournamentRegisterDialogListener registerDialogListener = new TournamentRegisterDialogListener(this);
      AppUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.title_tournament_registration),
        fragment.getString(R.string.tournament_registration_detail),
        fragment.getString(R.string.register),
        fragment.getString(R.string.btn_title_cancel), registerDialogListener, false);
    }
  }
}
