/*
 * Dialog button listener that dismisses the dialog on the positive or negative button; any other
 * button, such as neutral, does nothing.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.norvirex.norvirex.TournamentFragmentHome;

public class TournamentDialogListener implements DialogInterface.OnClickListener {

    public final TournamentFragmentHome fragment;

    public TournamentDialogListener(TournamentFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

}
