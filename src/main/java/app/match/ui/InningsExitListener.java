/*
 * Answers the innings screen's exit dialog. The positive button dismisses the dialog and finishes
 * the activity, and the negative button only dismisses it.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartInningsActivity;

/**
 * The type Innings exit listener.
 */
public class InningsExitListener implements DialogInterface.OnClickListener {

    public final StartInningsActivity activity;

    /**
     * Instantiates a new Innings exit listener.
     *
     * @param activity the activity
     */
    public InningsExitListener(StartInningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as neutral, matches no case and leaves the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
