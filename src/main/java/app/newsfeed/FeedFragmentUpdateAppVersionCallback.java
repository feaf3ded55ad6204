/*
 * Completes the update-app-version API call for NewsFeedFragment. It clears the fragment's
 * updating flag, then logs either the error or the returned data; nothing else in the fragment
 * changes on either outcome.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

/**
 * Handles the response of the update-app-version request
 */
public class FeedFragmentUpdateAppVersionCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public FeedFragmentUpdateAppVersionCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {

        // The flag is cleared before the isAdded check, so it is reset even when the fragment has
        // been detached and the rest of the method is skipped.
        NewsFeedFragment.setAppVersionUpdating(fragment, false);
        if (!fragment.isAdded()) {
            return;
        }

        if (err != null) {
            Logger.e("update-app-version err " + err);
            return;
        }

        JsonElement data = (JsonObject) resp.getData();
        // A successful response with null data is skipped without logging.
        if (data != null) {
            Logger.e("update-app-version succ " + data.toString());
        }
    }
}
