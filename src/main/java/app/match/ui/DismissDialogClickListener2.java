package app.match.ui;

import android.view.View;

/**
 * Closes the verification code dialog on tap and does nothing else.
 */
public class DismissDialogClickListener2 implements View.OnClickListener {
    public final VerificationCodeDialog dialog;

    public DismissDialogClickListener2(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
