/*
 * API callback for a follow request on the all-players screen. On success it shows a confirmation,
 * marks the player at position as followed and redraws that row. Errors are only logged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ViewAllPlayerFollowCallback extends CallbackAdapter {
    public final ViewAllPlayerActivity activity;
    public final int position;

    public ViewAllPlayerFollowCallback(ViewAllPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // On error the row is not touched, so the follow button keeps its earlier state.
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            return;
        }
        com.google.gson.JsonObject jsonObject = (com.google.gson.JsonObject) baseResponse.getData();
        if (jsonObject != null) {
            com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
            AppUtils.showMessage(activity, activity.getString(R.string.follow_player_msg), 2, true);
            // position must still point at the same player in adapter.getData(). Setting isFollow
            // to 1 makes later taps on this row's follow button do nothing.
            activity.adapter.getData().get(position).setIsFollow(1);
            activity.adapter.notifyItemChanged(position);
        }
    }
}
