/*
 * Turns a media API reply into Media objects for a MediaFragment. An error, or an empty array when
 * nothing was loaded, ends in the empty state. A non-empty array hides the empty state, shows the
 * photo button when media may be added, and appends every parsed item at once. The swipe-refresh
 * and load-more indicators are stopped on the error, empty and parse-failure paths.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Callback after fetching mediaList list from server
 * If mediaList list items are present then show them into mediaList view
 * Else display empty message
 */
public class MediaLoadCallback extends CallbackAdapter {
    public final MediaFragment mediaFragment;

    public MediaLoadCallback(MediaFragment fragment) {
        this.mediaFragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse  baseResponse) {

        // Progress is hidden and the content shown before the branches, so every outcome leaves
        // the content view visible.
        mediaFragment.progressBar.setVisibility(View.GONE);
        MediaFragment.getContentView(mediaFragment).setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            MediaFragment.setErrorState(mediaFragment, true);
            Logger.d("err " + errorResponse);
            mediaFragment.mSwipeRefreshLayout.setRefreshing(false);
            if (mediaFragment.mediaAdapter != null) {
                mediaFragment.mediaAdapter.loadMoreFail();
            }
            // When earlier pages are already listed, a failed request keeps them and skips the
            // empty state.
            if (mediaFragment.mediaList.size() > 0) {
                return;
            }
            MediaFragment.setEmptyState(mediaFragment, true);
            mediaFragment.layoutNoMedia.setVisibility(View.GONE);

        } else {
            Logger.d("response " + baseResponse);
            // The reply is stored on the fragment before parsing, whatever its contents.
            MediaFragment.setLastResponse(mediaFragment, baseResponse);
            JsonArray jsonArray = (JsonArray) baseResponse.getData();
            try {
                JSONArray jsonArrayEventMembers = new JSONArray(jsonArray.toString());
                ArrayList<Media> mediaList = new ArrayList<>();
                // An empty array means no further items: the adapter is told that loading has
                // ended, and the empty state shows only if nothing was loaded before.
                if (jsonArrayEventMembers.length() > 0) {
                    MediaFragment.setEmptyState(mediaFragment, false);
                    // The photo button is only ever made visible here; this path never hides it.
                    if (MediaFragment.canAddMedia(mediaFragment)) {
                        mediaFragment.btnTakePhoto.setVisibility(View.VISIBLE);
                    }
                    try {
                        for (int i = 0; i < jsonArrayEventMembers.length(); i++) {
                            JSONObject jsonObjectEventMember = jsonArrayEventMembers.getJSONObject(i);
                            Media media = new Media(jsonObjectEventMember);
                            mediaList.add(media);
                        }
                        // All items are parsed before any is added, so a bad element at index i
                        // stops the whole page and nothing from it is appended.
                        MediaFragment.addMediaList(mediaFragment, mediaList, false, MediaFragment.isEditable(mediaFragment));


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        mediaFragment.mSwipeRefreshLayout.setRefreshing(false);
                        if (mediaFragment.mediaAdapter != null) {
                            mediaFragment.mediaAdapter.loadMoreFail();
                        }
                    }
                } else {
                    if (mediaFragment.mediaList.size() == 0) {
                        MediaFragment.setEmptyState(mediaFragment, true);

                    }
                    if (mediaFragment.mediaAdapter != null) {
                        // loadMoreEnd is called with true here.
                        mediaFragment.mediaAdapter.loadMoreEnd(true);
                    }


                    // Refresh is stopped on this branch; on the success branch above it is not
                    // stopped here.
                    mediaFragment.mSwipeRefreshLayout.setRefreshing(false);


                }
            } catch (JSONException e) {
                e.printStackTrace();
                mediaFragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        }


    }
}
