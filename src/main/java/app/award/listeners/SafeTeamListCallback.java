/*
 * Handles the server reply for a paged team list like the other team list callbacks, with extra
 * guards. It returns at once if the fragment is no longer added, since getString and the views
 * need an attached fragment. A successful reply hides the empty state first, and the first page
 * clears the fragment's list before filling it. After building the first page it schedules
 * TeamListScrollRunnable to pass the first row's view to the fragment.
 */
package app.award.listeners;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.TeamFragment;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class SafeTeamListCallback extends CallbackAdapter {
    public final TeamFragment fragment;

    public SafeTeamListCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // Replies can arrive after the screen is gone; stopping here keeps a detached fragment's
        // views and resources from being touched.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (error != null) {

            TeamFragment.setRefreshing(fragment, true);
            TeamFragment.setLoadingMore(fragment, false);
            Logger.d("getPlayerTeams err " + error);

            if (TeamFragment.getLoader(fragment) != null) {
                TeamFragment.getLoader(fragment).loadMoreFail();
            }
            // A failed page with teams already shown keeps them; only an empty list shows the
            // error message and hides the list.
            if (TeamFragment.getTeams(fragment).size() > 0)
                return;

            TeamFragment.showEmptyStateWrapper(fragment, true, error.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);
            return;

        }
        TeamFragment.setTeamsResponse(fragment, response);
        // Cleared before parsing so an earlier error message does not stay over new data; it is
        // shown again below if the list ends up empty.
        TeamFragment.showEmptyStateWrapper(fragment, false, "");
        ArrayList<TeamData> teams = new ArrayList<>();
        // Data must be a Gson JsonArray; it is reparsed with org.json because TeamData is built
        // from a JSONObject.
        JsonArray playersArray = (JsonArray) response.getData();
        try {
            JSONArray jsonArray = new JSONArray(playersArray.toString());
            Logger.d("getPlayerTeams " + playersArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                teams.add(new TeamData(jsonObject));

            }
            if (TeamFragment.getLoader(fragment) == null) {
                // Clearing first keeps a first-page reply from adding onto rows left from an
                // earlier load.
                TeamFragment.getTeams(fragment).clear();
                TeamFragment.getTeams(fragment).addAll(teams);
                TeamFragment.setLoader(fragment, new TeamListAdapter(fragment.getActivity(), R.layout.raw_team,
                        TeamFragment.getTeams(fragment)));
                TeamFragment.getLoader(fragment).setEnableLoadMore(true);

                fragment.recyclerView.setAdapter(TeamFragment.getLoader(fragment));
                TeamFragment.getLoader(fragment).setOnLoadMoreListener(fragment,
                        fragment.recyclerView);
                // No paging info on the first page means every team arrived, so load-more is
                // closed.
                if (TeamFragment.getTeamsResponse(fragment) != null && !TeamFragment.getTeamsResponse(fragment).hasPage()) {
                    // all teams loaded
                    TeamFragment.getLoader(fragment).loadMoreEnd(true);
                }

                // The 500 ms delay lets the RecyclerView lay out row 0 before its view is looked
                // up; the hint is skipped when there is no current user.
                if (NorviRex.getInstance().getCurrentUser() != null)
                    new Handler().postDelayed(new TeamListScrollRunnable(this), 500);
            } else {
                TeamFragment.getLoader(fragment).addData(teams);
                TeamFragment.getLoader(fragment).loadMoreComplete();
                // For later pages a nextPage of 0 marks the last page, e.g. page info with
                // nextPage 0 closes load-more after appending.
                if (TeamFragment.getTeamsResponse(fragment) != null && TeamFragment.getTeamsResponse(fragment).hasPage() &&
                        TeamFragment.getTeamsResponse(fragment).getPage().getNextPage() == 0) {
                    // all teams loaded
                    TeamFragment.getLoader(fragment).loadMoreEnd(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success or a parse failure; a list that is still empty then shows the
        // localized no-teams message.
        TeamFragment.setRefreshing(fragment, true);
        if (TeamFragment.getTeams(fragment).size() == 0) {
            TeamFragment.showEmptyStateWrapper(fragment, true, fragment.getString(R.string.no_teams_found));
        }


        // stop loading on response
        TeamFragment.setLoadingMore(fragment, false);

    }
}
