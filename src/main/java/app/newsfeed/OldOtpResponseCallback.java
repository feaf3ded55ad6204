/*
 * API callback for an OTP resend requested from the older news feed screen. On error it shows the
 * server message. On success it opens VerificationActivity in reset mode and, when one can be
 * found, passes along a code pulled from the reply's message text.
 */
package app.newsfeed;

import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.norvirex.android.util.AppUtils;

public class OldOtpResponseCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public OldOtpResponseCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        if (error != null) {
            com.orhanobut.logger.Logger.d("ERROR " + error);
            AppUtils.showMessage(activity, error.getMessage(), 1, false);
            return;
        }

        // the response carries the OTP, so it is not written to the log
        com.orhanobut.logger.Logger.d("otp response received");

        // The data payload is cast to a Gson JsonObject. A missing "message" key leaves msg null.
        com.google.gson.JsonObject data = (com.google.gson.JsonObject) baseResponse.getData();
        String msg = data.has("message") ? data.get("message").getAsString() : null;
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("extra_is_reset_flow", true);

        // The message is searched for a run of five digits. If extractMatch finds none, the intent
        // carries no prefilled code and the user enters it by hand.
        String otp = AppUtils.extractMatch(msg, "\\d{5}");
        if (otp != null) {
            intent.putExtra("otp_from_api_response", otp);
        }

        activity.startActivity(intent);
    }
}
