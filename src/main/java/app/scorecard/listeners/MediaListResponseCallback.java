/*
 * Handles a paged media-list reply for a MediaFragment. On error it marks the error state and
 * stops the refresh and load-more indicators, showing the empty state only when nothing was loaded
 * before. On success it stores the reply and hands the parsed JSON array to the fragment's
 * showMediaList, together with the refresh flag given at construction.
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

import com.orhanobut.logger.Logger;

public class MediaListResponseCallback extends CallbackAdapter {
    public final boolean isRefresh;
    public final MediaFragment fragment;

    public MediaListResponseCallback(MediaFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // A reply that arrives after the fragment was detached is dropped before any view is
        // touched.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        MediaFragment.getContentView(fragment).setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            MediaFragment.setErrorState(fragment, true);
            Logger.d("err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (fragment.mediaAdapter != null) {
                fragment.mediaAdapter.loadMoreFail();
            }
            // Items that were already loaded stay on screen after a failed page; the empty state
            // is shown only for an empty list.
            if (fragment.mediaList.size() > 0) {
                return;
            }
            MediaFragment.setEmptyState(fragment, true);
            fragment.layoutNoMedia.setVisibility(View.GONE);

        } else {
            Logger.d("response " + baseResponse);
            // The whole reply is stored on the fragment before its data is parsed.
            MediaFragment.setMediaResponse(fragment, baseResponse);
            JsonArray jsonArray = (JsonArray) baseResponse.getData();
            try {
                JSONArray jsonArrayEventMembers = new JSONArray(jsonArray.toString());

                // isRefresh tells showMediaList whether this reply came from a refresh.
                fragment.showMediaList(jsonArrayEventMembers, isRefresh);
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
