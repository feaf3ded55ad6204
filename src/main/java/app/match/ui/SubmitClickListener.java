/*
 * Asks the verification dialog to resend the code to its stored country code and number, passing
 * true as the third argument.
 */
package app.match.ui;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    public final VerificationCodeDialog fragment;

    public SubmitClickListener(final VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.resendOtp(VerificationCodeDialog.getCountryCode(fragment), VerificationCodeDialog.getNumber(fragment), true);
    }
}
