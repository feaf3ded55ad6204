/*
 * Handles the buttons of the tournament registration confirm dialog: positive dismisses it and
 * opens TournamentRegistrationActivity, negative only dismisses it.
 */
package app.tournament.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Held to reach host.activity, which is both the Intent context and the activity that starts
     * the registration screen.
     */
    public final RegisterClickListener host;

    public RegisterDialogClickListener(RegisterClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:

                dialog.dismiss();

                Intent intent = new Intent(host.activity, TournamentRegistrationActivity.class);
                host.activity.startActivity(intent);
                break;

            case DialogInterface.BUTTON_NEGATIVE:

                dialog.dismiss();
        }
    }
}
