/*
 * Receives the splash screen's API result. An error goes straight to handleProfileFlowFor with
 * false, while a success is parsed on the UI thread by CountryParseRunnable, which then passes
 * true.
 */
package app.ui.handlers;

import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

public class SplashApiCallback extends CallbackAdapter {
    public final SplashActivity activity;

    public SplashApiCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse resp, BaseResponse baseResponse) {
        if (null != resp) {
            SplashActivity.handleProfileFlowFor(activity, false);
            return;
        }
        activity.runOnUiThread(new CountryParseRunnable(this, baseResponse));
    }
}
