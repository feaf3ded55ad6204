/*
 * Handles the server reply for MediaFragment's media list. Either way it hides the progress bar
 * and shows the list. On error it marks the load as failed, stops the refresh spinner and reports
 * a failed load-more. On success it stores the response and passes the parsed array to
 * showMediaList.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

public class MediaListCallback extends CallbackAdapter {
    public final MediaFragment fragment;

    public MediaListCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        fragment.progressBar.setVisibility(View.GONE);
        MediaFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        if (error != null) {
            MediaFragment.setLoadFailed(fragment, true);
            com.orhanobut.logger.Logger.d("err " + error);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (fragment.mediaAdapter != null) {
                fragment.mediaAdapter.loadMoreFail();
            }
            // If media is already on screen, an error leaves it in place. Only an empty list sets
            // the empty state, and then the no-media layout is hidden.
            if (fragment.mediaList.size()>0) {
                return;
            }
            MediaFragment.setEmpty(fragment, true);
            fragment.layoutNoMedia.setVisibility(View.GONE);

        } else {
            com.orhanobut.logger.Logger.d("response " + response);
            // The response is stored before parsing, so it is kept even if parsing then fails.
            MediaFragment.setBaseResponse(fragment, response);
            JsonArray jsonArray = (JsonArray) response.getData();

            try {
                // The Gson array is re-serialised and parsed into org.json for showMediaList. If
                // parsing fails, the only recovery is stopping the refresh spinner.
                JSONArray jsonArrayMedia = new JSONArray(jsonArray.toString());
                fragment.showMediaList(jsonArrayMedia, false);
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
