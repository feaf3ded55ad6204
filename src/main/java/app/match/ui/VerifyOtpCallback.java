/*
 * Handles the reply to an OTP request made from the verification dialog. A reply arriving after
 * the fragment is detached is dropped before anything else, so the progress dialog is not
 * dismissed in that case. Otherwise the progress dialog closes and an error shows its message. A
 * success shows the server's message, then calls showVerifyOtp with the flag given at
 * construction.
 */
package app.match.ui;

import android.app.ProgressDialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class VerifyOtpCallback extends CallbackAdapter {
    public final boolean sendOtpFlag;
    public final VerificationCodeDialog fragment;
    public final ProgressDialog dialog;

    public VerifyOtpCallback(VerificationCodeDialog fragment, ProgressDialog dialog, boolean sendOtpFlag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.sendOtpFlag = sendOtpFlag;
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
            // A missing message field makes get return null, and this line then throws.
            String responseMessage = jsonObject.get("message").getAsString();
            AppUtils.showMessage(fragment.getActivity(), responseMessage, 2, false);
            VerificationCodeDialog.showVerifyOtp(fragment, sendOtpFlag);
        }
    }
}
