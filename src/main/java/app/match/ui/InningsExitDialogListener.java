/*
 * Closes StartInningsActivity with RESULT_OK when the exit dialog's positive button is pressed;
 * other buttons do nothing here.
 */
package app.match.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartInningsActivity;

public class InningsExitDialogListener implements DialogInterface.OnClickListener {
    public final StartInningsActivity.SyncStatusReceiver host;

    public InningsExitDialogListener(StartInningsActivity.SyncStatusReceiver host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            // The result is set before finish so that the calling screen receives RESULT_OK.
            host.activity.setResult(Activity.RESULT_OK);
            host.activity.finish();
        }
    }
}
