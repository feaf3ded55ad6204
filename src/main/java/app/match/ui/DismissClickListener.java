/*
 * Click handler that only closes the VerificationCodeDialog it was built with.
 */
package app.match.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final VerificationCodeDialog dialog;

    public DismissClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
