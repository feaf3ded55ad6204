/*
 * API callback for a like request on a news feed card. On a non-empty success response it plays
 * the like animation and toggles the card's like flag in the detail adapter. It also moves the
 * like count by one and refreshes the list. Errors are only logged.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class LikeCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;
    public final MainNewsFeed feed;
    public final int position;
    public final View view;

    public LikeCallback(NewsFeedDetailActivity activity, int position, View view, MainNewsFeed feed) {
        this.activity = activity;
        this.position = position;
        this.view = view;
        this.feed = feed;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // On error nothing in the list changes, so the count and flag shown stay as they were
        // before the request.
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = baseResponse.getJsonObject();
                if (jsonObject != null) {
                    com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());

                    com.orhanobut.logger.Logger.d("POSITION  " + position);
                    // The animation targets the tvLike child of the row view captured when the
                    // request was made.
                    AppUtils.playLikeAnimation(activity, view.findViewById(R.id.tvLike));
                    // The count is derived from the captured feed: if it was liked (1), the count
                    // drops by one, otherwise it rises. For example, isLike 0 with totalLikes 10
                    // gives 11 and isLike 1. isLike 1 with 10 gives 9 and isLike 0.
                    activity.adapter.getData().get(position).setTotalLikes((feed.getIsLike() == 1) ? feed.getTotalLikes() - 1 : feed.getTotalLikes() + 1);
                    activity.adapter.getData().get(position).setIsLike((feed.getIsLike() == 1) ? 0 : 1);
                    // Both notifications run: first the single row, then the whole data set.
                    activity.adapter.notifyItemChanged(position);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
