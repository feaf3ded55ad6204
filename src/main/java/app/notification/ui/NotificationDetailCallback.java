/*
 * Response handler for a notification detail request that ends the activity's loading indicators.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

/**
 * Only stops the progress views. The error and the response data go to Logger.d, and nothing else on
 * screen changes.
 */
public class NotificationDetailCallback extends CallbackAdapter {
    public final NotificationActivity activity;

    public NotificationDetailCallback(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse baseResponse) {
        // The progress bar is hidden whether or not the call failed.
        activity.progressBar.setVisibility(View.GONE);
        if (activity.swipeLayout.isRefreshing()) {
            activity.swipeLayout.setRefreshing(false);
        }

        // The error and the response are checked separately, so when both are present, both are
        // logged.
        if (error != null) {
            Logger.d("err " + error);
        }

        if (baseResponse != null) {
            // The data must be a JsonObject or this cast throws ClassCastException; null data just
            // skips the log.
            final JsonObject jsonObject = (JsonObject) baseResponse.getData();
            if (jsonObject != null) {
                Logger.d("jsonObject " + jsonObject.toString());
            }
        }
    }

}
