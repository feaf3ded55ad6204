/*
 * Completes a remove request for a suggested player. When the success payload is not null, it
 * deletes the row at the stored position from the adapter's list and animates the removal. Errors
 * are only logged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class RemoveSuggestedPlayerCallback extends CallbackAdapter {
    public final SuggestedPlayerActivity activity;
    public final int position;

    public RemoveSuggestedPlayerCallback(SuggestedPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (err != null) {
            Logger.d("err "+ err);
        } else {
            JsonObject jsonObject = (JsonObject) resp.getData();

            if (jsonObject != null) {
                Logger.d("removeCricketerYouMayKnow " + jsonObject.toString());

                // The size check skips removal when the position is past the end. For example,
                // with 3 rows and position 3 nothing is removed, which avoids an
                // IndexOutOfBoundsException.
                if (activity.adapter.getData().size() > position) {
                    activity.adapter.getData().remove(position);
                    // The removal notice has to follow the data change so the list view's rows
                    // match the list.
                    activity.adapter.notifyItemRemoved(position);
                }
            }
        }
    }
}
