/*
 * Click handler that closes the current verification dialog, then opens a new
 * VerificationCodeDialog at the WHYVERIFY step through the hosting activity's support fragment
 * manager.
 */
package app.match.ui;

import android.view.View;

public class WhyVerifyClickListener implements View.OnClickListener {
    public final VerificationCodeDialog dialog;

    public WhyVerifyClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        VerificationCodeDialog.newInstance(VerificationStep.WHYVERIFY).show(dialog.getActivity().getSupportFragmentManager(), "Dialog Fragment");
    }
}
