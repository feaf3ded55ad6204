/*
 * Ends the team player screen when the user confirms the match-end dialog, returning RESULT_OK
 * with is_match_end set to true; the negative button only closes the dialog.
 */
package app.match.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.matches.TeamPlayerActivity;

public class MatchEndDialogListener implements DialogInterface.OnClickListener {

    public final TeamPlayerActivity activity;

    public MatchEndDialogListener(final TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();

                // The result is set before finish so the launching screen receives it in its
                // result callback.
                Intent intent = new Intent();
                intent.putExtra("is_match_end", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
