/*
 * API callback for the news feed fragment that only logs the response JSON. On error it logs the
 * error instead, and it ignores replies that arrive after the fragment is detached.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import org.json.JSONException;

public class NewsFeedJsonCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public NewsFeedJsonCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (!fragment.isAdded()) {
            return;
        }

        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err.toString());
            return;
        }

        try {
            // getJsonObject can throw JSONException, which the catch below handles. The response
            // is logged at error level and is not used in any other way.
            com.orhanobut.logger.Logger.e(resp.getJsonObject().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
