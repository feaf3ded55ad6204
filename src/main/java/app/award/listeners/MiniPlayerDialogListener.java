/*
 * Handles the buttons of a confirm dialog on the mini player profile. The positive button
 * dismisses the dialog and sends the fragment's follow request, the negative button only
 * dismisses, and any other button does nothing.
 */
package app.award.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;

public class MiniPlayerDialogListener implements DialogInterface.OnClickListener {

    public final MiniPlayerProfileFragment fragment;

    public MiniPlayerDialogListener(MiniPlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                MiniPlayerProfileFragment.sendFollowRequest(fragment);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
