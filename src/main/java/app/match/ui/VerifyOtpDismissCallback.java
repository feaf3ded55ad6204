/*
 * Handles the reply to the OTP check that ends the verification dialog. Replies arriving after the
 * fragment is detached are ignored. Otherwise the progress dialog closes and an error shows its
 * message. A success dismisses the verification dialog and hands the team it holds to the host
 * activity's setTeam.
 */
package app.match.ui;

import android.app.ProgressDialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class VerifyOtpDismissCallback extends CallbackAdapter {
    public final VerificationCodeDialog fragment;
    public final ProgressDialog dialog;

    public VerifyOtpDismissCallback(VerificationCodeDialog fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!fragment.isAdded()) {
            return;
        }

        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            AppUtils.showMessage(fragment.getActivity(), errorResponse.getMessage(), 1, true);
        } else {
            Logger.d("verify otp response: %s", baseResponse);

            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // The next line casts the host activity to TeamProfileActivity, so this callback works
            // only when that activity hosts the dialog.
            fragment.dismiss();
            ((TeamProfileActivity) fragment.getActivity()).setTeam(VerificationCodeDialog.getTeam(fragment));
        }
    }
}
