/*
 * API callback that refreshes the older news feed when the request completes, whether it failed or
 * succeeded, since it looks at neither the error nor the response.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class NewsFeedRefreshCallback extends CallbackAdapter {
  public final NewsFeedActivityOld activity;

  public NewsFeedRefreshCallback(NewsFeedActivityOld activity) {
    this.activity = activity;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    NewsFeedActivityOld.refreshFeed(this.activity);
  }
}
