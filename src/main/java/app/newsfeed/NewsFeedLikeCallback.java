/*
 * Completes a like or unlike request for one post in the older news feed. On error it only logs.
 * On success with a JSON body it animates the like label in the row, flips that post's like state
 * in the adapter's data, and then redraws that one row.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedLikeCallback extends CallbackAdapter {
  public final NewsFeedActivityOld activity;
  public final int position;
  public final View view;
  public final MainNewsFeed feed;

  public NewsFeedLikeCallback(NewsFeedActivityOld activity,
      int position, View view, MainNewsFeed feed) {
    this.activity = activity;
    this.position = position;
    this.view = view;
    this.feed = feed;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    if (errorResponse != null) {
      com.orhanobut.logger.Logger.d("err " + errorResponse);
    } else {
      try {
        // A null JSON body counts as nothing to apply, so the row keeps its old state.
        JSONObject jsonObject = response.getJsonObject();
        if (jsonObject != null) {
          com.orhanobut.logger.Logger.d("pricingPlanPaymentKt " + jsonObject.toString());
          com.orhanobut.logger.Logger.d("POSITION  " + this.position);
          // The new values come from the feed object captured when the request was made, not from
          // the adapter item. A post with isLike 1 and 10 likes becomes isLike 0 with 9 likes, and
          // one with isLike 0 and 10 likes becomes 1 with 11. The data must still hold an item at
          // position, or get throws.
          AppUtils.animateView(this.activity, this.view.findViewById(R.id.tvLike));
          ((MainNewsFeed)NewsFeedActivityOld.getNewsFeedAdapter(this.activity).getData().get(this.position)).setTotalLikes(this.feed.getIsLike() == 1 ? this.feed.getTotalLikes() - 1 : this.feed.getTotalLikes() + 1);
          ((MainNewsFeed)NewsFeedActivityOld.getNewsFeedAdapter(this.activity).getData().get(this.position)).setIsLike(this.feed.getIsLike() == 1 ? 0 : 1);
          // Only the row at position is bound again, after both fields have changed.
          NewsFeedActivityOld.getNewsFeedAdapter(this.activity).notifyItemChanged(this.position);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }
}
