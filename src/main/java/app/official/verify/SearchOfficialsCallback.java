/*
 * Handles each page of a match-official search for SearchMatchOfficialsActivity, reading and
 * writing its state through that activity's static accessors. An error hides the progress bar,
 * resets the search flags and offers to add the searched keyword. A success stores the response
 * and converts the Gson array into MatchOfficials through org.json. It then either builds the
 * OfficialsAdapter on the first page or appends to it on later pages, ending load-more when paging
 * shows nothing remains. Both outcomes end with loading false and firstTime true, which
 * SearchOfficialsRunnable checks.
 */
package app.official.verify;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class SearchOfficialsCallback extends CallbackAdapter {

    /**
     * The activity whose views and static state this callback updates; it also serves as the
     * adapter's load-more listener.
     */
    public final SearchMatchOfficialsActivity activity;

    public SearchOfficialsCallback(SearchMatchOfficialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        activity.dialogProgressBar.setVisibility(View.GONE);

        if (err != null) {
            Logger.d("err " + err);
            // Flags are reset so another search can start; no list or adapter is touched on error.
            SearchMatchOfficialsActivity.setFirstTime(activity, true);
            SearchMatchOfficialsActivity.setLoading(activity, false);
            SearchMatchOfficialsActivity.setDataLoaded(activity, false);
            activity.layNoData.setVisibility(View.VISIBLE);

            activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
            activity.tvAddNewNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setText("ADD \"" + SearchMatchOfficialsActivity.getKeywordSearchall(activity) + "\"");
            return;
        }

        // Saved before parsing, so the paging checks below, and the activity, see this page's
        // response.
        SearchMatchOfficialsActivity.setMainResponse(activity, response);
        Logger.d("SearchMatchOfficialsActivity", "response: " + response);

        final JsonArray resultResponses = (JsonArray) response.getData();

        Logger.d("JSON " + resultResponses);
        try {
            // The no-data layout and ADD label are set visible on every successful page, before
            // the result count is known; nothing in this callback hides them again.
            activity.layNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setText("ADD \"" + SearchMatchOfficialsActivity.getKeywordSearchall(activity) + "\"");

            List<MatchOfficials> matchOfficialsList = new ArrayList<>();

            // The Gson array is re-serialized and parsed by org.json because MatchOfficials is
            // built from a JSONObject. A malformed element throws JSONException, which skips the
            // adapter update for the whole page.
            JSONArray fileList = new JSONArray(resultResponses.toString());
            for (int i = 0; i < fileList.length(); i++) {
                JSONObject obj = fileList.getJSONObject(i);
                MatchOfficials official = new MatchOfficials(obj);
                matchOfficialsList.add(official);

            }
            // A null adapter marks the first page of a search: results go into the activity's
            // global list, and a fresh adapter is built over it and attached.
            if (SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity) == null) {
                SearchMatchOfficialsActivity.getMatchOfficialsListGlobalAll(activity).addAll(matchOfficialsList);
                SearchMatchOfficialsActivity.setMatchOfficialsAdapter(activity, new OfficialsAdapter(R.layout.raw_team_player_grid_activity, SearchMatchOfficialsActivity.getMatchOfficialsListGlobalAll(activity), activity, true));
                SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).setEnableLoadMore(true);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.recyclerView.setAdapter(SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity));
                SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).setOnLoadMoreListener(activity, activity.recyclerView);
                // A response without page data is treated as the only page, so load-more is ended
                // at once.
                if (SearchMatchOfficialsActivity.getMainResponse(activity) != null && !SearchMatchOfficialsActivity.getMainResponse(activity).hasPage()) {
                    SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).loadMoreEnd(true);
                }
                // Only an empty first page keeps the ADD prompt, and here it uses the current
                // search box text instead of the stored keyword.
                if (SearchMatchOfficialsActivity.getMatchOfficialsListGlobalAll(activity).size() == 0) {
                    SearchMatchOfficialsActivity.setDataLoaded(activity, false);
                    activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
                    activity.layNoData.setVisibility(View.VISIBLE);
                    activity.tvAddNewNoData.setVisibility(View.VISIBLE);
                    activity.tvAddNewNoData.setText("ADD \"" + activity.edtSearch.getText().toString() + "\"");
                } else {
                    SearchMatchOfficialsActivity.setDataLoaded(activity, true);
                    activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
                }
            } else {

                // Later pages are appended, and the pending load-more spinner is released with
                // loadMoreComplete before checking whether more pages remain.
                SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).addData((Collection) matchOfficialsList);
                SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).loadMoreComplete();
                // A next page of 0 marks the last page: a page object with nextPage 0 ends
                // load-more, while nextPage 3 leaves it enabled for the next scroll.
                if (SearchMatchOfficialsActivity.getMainResponse(activity) != null && SearchMatchOfficialsActivity.getMainResponse(activity).hasPage() && SearchMatchOfficialsActivity.getMainResponse(activity).getPage().getNextPage() == 0) {
                    SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).loadMoreEnd(true);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also reached after a JSONException, so a malformed page still clears the loading flag.
        SearchMatchOfficialsActivity.setLoading(activity, false);
        SearchMatchOfficialsActivity.setFirstTime(activity, true);
    }
}
