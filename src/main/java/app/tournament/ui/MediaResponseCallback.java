/*
 * Receives the result of a media page request, parses it into Media items and hands them to the
 * tournament media fragment, or records a failed load. Every path clears the fragment's loading
 * flag and leaves more pages marked as available, so a later scroll can request again. The refresh
 * flag given at construction is passed through unchanged when the list is applied.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;
import com.google.gson.JsonArray;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaResponseCallback extends CallbackAdapter {

  public final TournamentMediaFragment fragment;
  public final boolean refresh;

  public MediaResponseCallback(TournamentMediaFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onApiResponse(ErrorResponse response, BaseResponse data) {
    // Once the fragment is detached its views must not be touched, so the response is dropped.
    if (!fragment.isAdded()) return;
    fragment.progressBar.setVisibility(View.GONE);
    fragment.recyclerView.setVisibility(View.VISIBLE);
    if (response != null) {
      TournamentMediaFragment.setHasMorePages(fragment, true);
      TournamentMediaFragment.setLoading(fragment, false);
      Logger.d("getMedia err " + response);
      if (TournamentMediaFragment.getAdapter(fragment) != null) {
        TournamentMediaFragment.getAdapter(fragment).loadMoreFail();
      }
      // Items already shown stay visible after a failed page; only an empty list switches to the
      // empty state and hides the list.
      if (TournamentMediaFragment.getMediaList(fragment).size() > 0) return;
      TournamentMediaFragment.callShowEmptyState(fragment, true);
      fragment.recyclerView.setVisibility(View.GONE);
      return;
    }
    TournamentMediaFragment.setResponse(fragment, data);

    List<Media> mediaItems = new ArrayList<>();
    JsonArray body = (JsonArray) data.getData();
    JSONArray jsonArray = null;
    try {
      // The Gson array is turned back into text and reparsed with org.json because Media is built
      // from a JSONObject; a malformed element lands in the catch below.
      jsonArray = new JSONArray(body.toString());
      Logger.d("getMedia " + body);
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject mediaJson = jsonArray.getJSONObject(i);
        Media media = new Media(mediaJson);
        mediaItems.add(media);
      }
      TournamentMediaFragment.callApplyMediaList(fragment, mediaItems, refresh,
          TournamentMediaFragment.getResponse(fragment));
      TournamentMediaFragment.setHasMorePages(fragment, true);
      // This is checked after applying the items, so a response that left the list empty still
      // shows the empty state.
      if (TournamentMediaFragment.getMediaList(fragment).size() == 0) {
        TournamentMediaFragment.callShowEmptyState(fragment, true);
      }
      TournamentMediaFragment.setLoading(fragment, false);
    } catch (JSONException e) {
      e.printStackTrace();
      TournamentMediaFragment.setHasMorePages(fragment, true);
      TournamentMediaFragment.setLoading(fragment, false);
      if (TournamentMediaFragment.getAdapter(fragment) != null) {
        TournamentMediaFragment.getAdapter(fragment).loadMoreFail();
      }
    }
  }
}
