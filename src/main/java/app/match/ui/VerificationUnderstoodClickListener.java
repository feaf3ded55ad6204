/*
 * Click listener that closes the verification code dialog it was built with, whichever view was
 * clicked.
 */
package app.match.ui;

import android.view.View;

public class VerificationUnderstoodClickListener implements View.OnClickListener {
    public final VerificationCodeDialog dialog;

    public VerificationUnderstoodClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
