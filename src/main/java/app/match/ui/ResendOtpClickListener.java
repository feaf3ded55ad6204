/*
 * On click, calls the verification dialog's resendOtp with the country code and number stored in
 * the dialog, passing true as the third argument.
 */
package app.match.ui;

import android.view.View;

public class ResendOtpClickListener implements View.OnClickListener {
    public final VerificationCodeDialog fragment;

    public ResendOtpClickListener(VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resendOtp(VerificationCodeDialog.getCountryCode(fragment), VerificationCodeDialog.getNumber(fragment), true);
    }
}
