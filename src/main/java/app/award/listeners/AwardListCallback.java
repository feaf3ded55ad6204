/*
 * Receives the award-list API result and applies it to an AwardListFragment. A detached fragment
 * is ignored. An error marks load-more as failed, and shows the empty state only when no awards
 * are on screen. A success parses each JSON object into an AwardModel. It then builds the adapter
 * on the first response, replaces the data on a refresh, or appends a page otherwise, and ends
 * load-more when no further page exists. Both paths finish by resetting the fragment's loading
 * flags.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.AwardListFragment;
import com.norvirex.norvirex.model.AwardModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class AwardListCallback extends CallbackAdapter {
  /**
   * The fragment whose views, award list and adapter every step below reads and writes;
   * AwardShareClickListener also reaches the fragment through this field.
   */
  public final AwardListFragment fragment;
  /**
   * True when this response should replace the current list rather than append to it.
   */
  public final boolean refresh;

  public AwardListCallback(AwardListFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override public void onApiResponse(ErrorResponse error, BaseResponse response) {
    // Without an attached activity, the view updates and getString calls below would act on a
    // fragment that is no longer shown.
    if (fragment.getActivity() == null || !fragment.isAdded()) return;

    fragment.progressBar.setVisibility(View.GONE);
    fragment.recyclerAward.setVisibility(View.VISIBLE);
    if (error != null) {
      fragment.setLoading(true);
      fragment.setLoadingMore(false);

      fragment.getString(R.string.error_live_matches);

      Logger.d("getLiveMatches err " + error);
      if (fragment.getAdapter() != null) {
        fragment.getAdapter().loadMoreFail();
      }
      // Rows already loaded stay visible after a failed page, so the error message only replaces
      // the list when it is empty.
      if (fragment.awards.size() > 0) {

        return;
      }
      fragment.showEmptyState(true, error.getMessage());
      fragment.recyclerAward.setVisibility(View.GONE);
      return;
    }

      fragment.setLastResponse(response);

      ArrayList<AwardModel> data = new ArrayList<>();
      JSONArray jsonArray;
      // The payload is cast to a Gson JsonArray and rebuilt as an org.json JSONArray from its
      // string form, so the AwardModel constructors receive org.json values.
      JsonArray jsonArray1 = (JsonArray) response.getData();
      try {
        fragment.showEmptyState(false, "");

        jsonArray = new JSONArray(jsonArray1.toString());
        Logger.d("getLiveMatches " + refresh + " >" + jsonArray1);
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject json = jsonArray.getJSONObject(i);
          AwardModel model;
          // Match awards are built from the object's JSON string, and other awards from the
          // JSONObject itself.
          if (fragment.isMatchAward()) {
            model = new AwardModel(json.toString());
          } else {
            model = new AwardModel(json);
          }
          data.add(model);

        }

        // No adapter yet means this is the first response: the parsed rows seed fragment.awards,
        // which the new adapter is given.
        if (fragment.getAdapter() == null) {

          fragment.awards.addAll(data);

          fragment.setAdapter( new AwardAdapter(fragment.getActivity(), R.layout.raw_awards,
              fragment.awards,fragment.getPlayerId()));
          fragment.getAdapter().setEnableLoadMore(true);
          // The share touch listener is added only while the RecyclerView has no adapter, so it is
          // added once even if the fragment's adapter is rebuilt.
          if (fragment.recyclerAward.getAdapter() == null) {
            fragment.recyclerAward.addOnItemTouchListener(new AwardShareClickListener(this));
          }
          fragment.recyclerAward.setAdapter(fragment.getAdapter());
          fragment.getAdapter().setOnLoadMoreListener(fragment, fragment.recyclerAward);
          // A response with no page data has nothing further to load, so load-more is closed at
          // once.
          if (fragment.getLastResponse() != null && !fragment.getLastResponse().hasPage()) {
            fragment.getAdapter().loadMoreEnd(true);
          }
        } else {

          // On refresh, both the adapter's data and fragment.awards are cleared before the new
          // rows go in, and load-more is re-enabled. Otherwise the page is appended and the footer
          // reset for the next page.
          if (refresh) {
            fragment.getAdapter().getData().clear();
            fragment.awards.clear();
            fragment.awards.addAll(data);
            fragment.getAdapter().setNewData(fragment.awards);
            fragment.getAdapter().setEnableLoadMore(true);
          } else {
            fragment.getAdapter().addData((Collection) data);
            fragment.getAdapter().loadMoreComplete();
          }
          if (fragment.getLastResponse() != null && fragment.getLastResponse().hasPage()) {
            // A next page of 0 takes the same loadMoreEnd(true) call that LoadMoreRunnable makes when ending
            // load more.
            if (fragment.getLastResponse().getPage().getNextPage() == 0) {
              fragment.getAdapter().loadMoreEnd(true);
            }
          }

        }

      } catch (JSONException e) {
        // A JSON failure stops parsing midway; awards already shown stay, and the loading flags
        // below are still reset.
        e.printStackTrace();
      }
    // These steps also run after a caught JSONException. An empty list then replaces the hidden
    // state set at the start of parsing with the no-award message.
    fragment.setLoading(true);
      if (fragment.awards.size() == 0) {
        fragment.showEmptyState(true, fragment.getString(R.string.no_award_tournament_detail));
      }
    fragment.setLoadingMore(false);
  }


  }
