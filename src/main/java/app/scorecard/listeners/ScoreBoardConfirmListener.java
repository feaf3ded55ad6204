/*
 * Answers the scoreboard's delete confirmation. The positive button closes the dialog and then
 * deletes the match, the negative one only closes it, and any other button does nothing.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class ScoreBoardConfirmListener implements DialogInterface.OnClickListener {
    public final ScoreBoardActivity activity;

    public ScoreBoardConfirmListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.deleteMatch();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
