/*
 * Dialog button handler for the contact screen: the positive button opens tournament registration,
 * and the negative button only dismisses.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class RegistrationDialogClickListener implements DialogInterface.OnClickListener {
    public final ContactUsClickListener host;

    public RegistrationDialogClickListener(ContactUsClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative fall through with no action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                Intent reg = new Intent(host.fragment.getActivity(), TournamentRegistrationActivity.class);
                host.fragment.startActivity(reg);
                // Finishing the host activity means Back from registration does not return to the
                // contact screen.
                host.fragment.getActivity().finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
