/*
 * API callback that reloads the side menu data with fetchSideMenuData when the request finishes,
 * on success or failure alike, since it reads neither the error nor the response.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class RefreshFeedCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public RefreshFeedCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        NewsFeedActivity.fetchSideMenuData(activity);
    }
}
