/*
 * Dialog button handler that dismisses the dialog on either button. The positive button also opens
 * the tournament registration screen with a slide transition. Other button values do nothing and
 * leave the dialog open.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

import com.norvirex.android.util.AppUtils;

public class TournamentRegisterDialogListener implements DialogInterface.OnClickListener {
    public final NewsFeedActivityOld activity;

    public TournamentRegisterDialogListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is dismissed before navigating, so it is not still showing over the
                // activity when the user comes back.
                dialog.dismiss();
                Intent intent = new Intent(activity, TournamentRegistrationActivity.class);
                activity.startActivity(intent);
                AppUtils.setSlideTransition(activity, true);
                break;
        }
    }
}
