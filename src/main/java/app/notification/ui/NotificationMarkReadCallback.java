/*
 * Runs when a mark-as-read request returns. It ends the loading indicators and logs any error or
 * data. When a response object came back, it opens the screen for the stored notification.
 */
package app.notification.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.NotificationModel;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class NotificationMarkReadCallback extends CallbackAdapter {
    public final NotificationActivity activity;
    public final NotificationModel model;

    public NotificationMarkReadCallback(final NotificationActivity activity, final NotificationModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        if (activity.swipeLayout.isRefreshing()) {
            activity.swipeLayout.setRefreshing(false);
        }

        if (error != null) {
            Logger.d("err " + error);
        }

        // The target opens whenever baseResponse is non-null, even if error is also set; a null
        // response opens nothing.
        if (baseResponse != null) {
            // The data must be a JsonObject or this cast throws.
            final JsonObject jsonObject = (JsonObject) baseResponse.getData();
            if (jsonObject != null) {
                Logger.d("jsonObject " + jsonObject.toString());
            }

            // The intent is built from the model captured when the row was tapped; AppUtils may
            // return null, and then no screen opens.
            final Intent intent = AppUtils.getNotificationIntent(activity, model.getType(), model.getId(), model.getMappingId(), true, false);
            if (intent != null) {
                activity.startActivity(intent);
                AppUtils.activityChangeAnimation(activity, true);
            }
        }
    }

}
