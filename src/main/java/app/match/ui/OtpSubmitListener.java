/*
 * Lets the keyboard submit the OTP field. Editor action id 6 triggers a programmatic click on the
 * dialog's done button, so the keyboard and the button go through the same listener.
 */
package app.match.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class OtpSubmitListener implements TextView.OnEditorActionListener {
    public final VerificationCodeDialog dialog;

    public OtpSubmitListener(VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 6) {
            return false;
        }
        dialog.doneButton.performClick();
        return true;
    }
}
