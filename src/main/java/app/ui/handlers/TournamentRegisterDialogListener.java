/*
 * Acts on the tournament registration confirmation dialog. Confirming opens the registration
 * screen and closes the current activity; cancelling only closes the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class TournamentRegisterDialogListener implements DialogInterface.OnClickListener {
  public final TournamentClickListener parentClickListener;

  public TournamentRegisterDialogListener(final TournamentClickListener parentClickListener) {
    this.parentClickListener = parentClickListener;
  }

  @Override
  public void onClick(DialogInterface d, int which) {

    switch (which) {
      // The dialog is dismissed before the activity finishes, so it is not left attached to a
      // finishing window.
      case DialogInterface.BUTTON_POSITIVE:
        d.dismiss();
        Intent intent = new Intent(parentClickListener.fragment.getActivity(), TournamentRegistrationActivity.class);
        parentClickListener.fragment.startActivity(intent);
        // Finishing the host means Back from registration does not return to the contact screen.
        parentClickListener.fragment.getActivity().finish();

        break;
      // Other button codes, such as neutral, are ignored and leave the dialog open.
      case DialogInterface.BUTTON_NEGATIVE:
        d.dismiss();
        break;
    }
  }
}
