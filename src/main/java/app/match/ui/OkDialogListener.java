/*
 * Dialog button handler for the add-official screen that dismisses the dialog on the positive
 * button and takes no action for any other button.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;

public class OkDialogListener implements DialogInterface.OnClickListener {
    public final AddNewOfficialActivity activity;

    public OkDialogListener(AddNewOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
        }
    }
}
