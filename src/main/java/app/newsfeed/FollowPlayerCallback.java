/*
 * Completes a follow request started from SuggestedPlayerActivity. On success it shows a toast,
 * marks the Player at the stored list position as followed and redraws that row. Errors are only
 * logged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

public class FollowPlayerCallback extends CallbackAdapter {
    public final SuggestedPlayerActivity activity;
    public final int position;

    public FollowPlayerCallback(SuggestedPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (err != null) {
            Logger.d("err "+err);
        } else {
            // A null data payload counts as no result, so nothing on screen changes.
            JsonObject jsonObject = (JsonObject) resp.getData();

            if (jsonObject != null) {
                Logger.d("jsonObject "+ jsonObject.toString());
                AppUtils.showToast(activity, activity.getString(R.string.follow_player_msg), 2, true);
                ((Player) activity.adapter.getData().get(position)).setIsFollow(1);
                // notifyItemChanged rebinds only this row, so SuggestedPlayerAdapter.convert draws
                // the button as "following" and no longer registers its follow click.
                activity.adapter.notifyItemChanged(position);
            }
        }
    }
}
