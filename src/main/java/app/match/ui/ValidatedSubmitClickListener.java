/*
 * Submits the typed code for verification once the dialog's own check accepts it, hiding the
 * keyboard first.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

public class ValidatedSubmitClickListener implements View.OnClickListener {

    public final VerificationCodeDialog fragment;

    public ValidatedSubmitClickListener(final VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (!fragment.validateCode()) {
            return;
        }

        AppUtils.hideKeyboard(fragment.getActivity(), view);

        // The entered code is trimmed, so surrounding spaces are not sent; the country code and
        // number come from the dialog.
        fragment.verifyOtp(VerificationCodeDialog.getCountryCode(fragment), VerificationCodeDialog.getNumber(fragment), fragment.codeInput.getText().toString().trim());
    }
}
