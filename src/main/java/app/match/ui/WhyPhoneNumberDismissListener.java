/*
 * Handles button clicks on a dialog shown for AddOrSearchPlayerFragment: only the positive button
 * closes the dialog, and a click on any other button does nothing here.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;

public class WhyPhoneNumberDismissListener implements DialogInterface.OnClickListener {
    public final AddOrSearchPlayerFragment fragment;

    public WhyPhoneNumberDismissListener(AddOrSearchPlayerFragment addOrSearchPlayerFragment) {
        this.fragment = addOrSearchPlayerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Only that button dismisses here.
        if (i == -1) {
            dialogInterface.dismiss();
        }
    }
}
