/*
 * Handles the buttons of a tournament registration dialog on NewsFeedActivity. The positive button
 * closes the dialog, starts TournamentRegistrationActivity and then calls
 * AppUtils.applyActivityTransition; the negative button only closes the dialog.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class TournamentRegistrationDialogListener implements DialogInterface.OnClickListener {
    public final NewsFeedActivity activity;

    public TournamentRegistrationDialogListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other button values, such as neutral, match no case and leave the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                Intent intent = new Intent(activity, TournamentRegistrationActivity.class);
                activity.startActivity(intent);
                // The transition is applied right after startActivity, so it takes effect on the
                // switch to the registration screen.
                AppUtils.applyActivityTransition(activity, true);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
