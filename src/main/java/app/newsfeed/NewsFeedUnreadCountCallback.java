/*
 * Handles the unread-count response for the news feed. On success it reads the JSON body and, when
 * the count is positive, calls NewsFeedActivity.selectMarketTab with true. Errors and parse
 * failures are only logged, so the tab stays as it was.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedUnreadCountCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public NewsFeedUnreadCountCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            try {
                // getJsonObject can throw JSONException; the catch below only prints it, and no
                // tab change happens.
                JSONObject jsonObject = baseResponse.getJsonObject();

                // A null body changes nothing. The market tab is selected only when "count" is
                // positive, and optInt returns 0 when the key is missing.
                if (jsonObject != null) {
                    com.orhanobut.logger.Logger.e(jsonObject.toString());
                    if (jsonObject.optInt("count") > 0) {
                        NewsFeedActivity.selectMarketTab(activity, true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
