/*
 * Button handler for the registration dialog raised by TournamentRegisterClickListener. Positive
 * dismisses the dialog and opens TournamentRegistrationActivity, negative only dismisses, and any
 * other button is ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class RegistrationDialogListener implements DialogInterface.OnClickListener{
    public final TournamentRegisterClickListener parent;

    public RegistrationDialogListener(TournamentRegisterClickListener tournamentRegisterClickListener) {
        parent = tournamentRegisterClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The intent's context comes from the home fragment's activity, while the launch
                // itself goes through the fragment.
                Intent i = new Intent(parent.home.getActivity(), TournamentRegistrationActivity.class);
                parent.home.startActivity(i);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
