/*
 * Handles the server reply for a paged list of association teams and drives a TeamFragment's list,
 * progress bar and empty state from it. On error it marks the load-more adapter failed and shows
 * the error message only when no teams are on screen. On success it turns the Gson array into
 * TeamData objects. The first page, when no adapter exists yet, fills the fragment's team list and
 * builds a TeamListAdapter over it with the association row layout; later pages are appended
 * through the existing adapter. Setting the adapter to null, as the reset and search runnables do,
 * sends the next reply down the first-page path.
 */
package app.award.listeners;

import android.view.View;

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

public class AssociationTeamListCallback extends CallbackAdapter {
    public final TeamFragment fragment;

    public AssociationTeamListCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The spinner is hidden and the list shown before branching, so both the error and the
        // success path start from a visible list.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (error != null) {

            TeamFragment.setRefreshing(fragment, true);
            TeamFragment.setLoadingMore(fragment, false);
            Logger.d("getPlayerTeams err " + error);

            if (TeamFragment.getLoader(fragment) != null) {
                TeamFragment.getLoader(fragment).loadMoreFail();
            }
            // With teams already listed, a failed page leaves them on screen; only an empty list
            // falls through to the error message and a hidden list.
            if (TeamFragment.getTeams(fragment).size() > 0)
                return;

            TeamFragment.showEmptyStateWrapper(fragment, true, error.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);
            return;

        }
        TeamFragment.setTeamsResponse(fragment, response);
        ArrayList<TeamData> teams = new ArrayList<>();
        // The reply's data must be a Gson JsonArray; it is reserialized and parsed with org.json
        // because TeamData is built from a JSONObject.
        JsonArray playersArray = (JsonArray) response.getData();
        try {
            JSONArray jsonArray = new JSONArray(playersArray.toString());
            Logger.d("getPlayerTeams " + playersArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                teams.add(new TeamData(jsonObject));

            }
            // No adapter means this is the first page: the parsed teams go into the fragment's own
            // list and the adapter is built over that same list.
            if (TeamFragment.getLoader(fragment) == null) {
                TeamFragment.getTeams(fragment).addAll(teams);
                TeamFragment.setLoader(fragment, new TeamListAdapter(fragment.getActivity(), R.layout.raw_association_team,
                        TeamFragment.getTeams(fragment)));
                TeamFragment.getLoader(fragment).setEnableLoadMore(true);

                fragment.recyclerView.setAdapter(TeamFragment.getLoader(fragment));
                TeamFragment.getLoader(fragment).setOnLoadMoreListener(fragment,
                        fragment.recyclerView);
                // A first page without paging info is taken as the whole list, so load-more is
                // closed at once.
                if (TeamFragment.getTeamsResponse(fragment) != null && !TeamFragment.getTeamsResponse(fragment).hasPage()) {
                    // all teams loaded
                    TeamFragment.getLoader(fragment).loadMoreEnd(true);
                }
            } else {
                // Later pages are appended and their loading state ended; a nextPage of 0 means
                // the page just added was the last, e.g. page info with nextPage 0 closes
                // load-more.
                TeamFragment.getLoader(fragment).addData(teams);
                TeamFragment.getLoader(fragment).loadMoreComplete();
                if (TeamFragment.getTeamsResponse(fragment) != null && TeamFragment.getTeamsResponse(fragment).hasPage() &&
                        TeamFragment.getTeamsResponse(fragment).getPage().getNextPage() == 0) {
                    // all teams loaded
                    TeamFragment.getLoader(fragment).loadMoreEnd(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both branches and after a parse failure, so a list that is still empty,
        // including one left empty by a JSONException, shows the empty state.
        TeamFragment.setRefreshing(fragment, true);
        if (TeamFragment.getTeams(fragment).size() == 0) {
            TeamFragment.showEmptyStateWrapper(fragment, true, "No teams found");
        }


        // stop loading on response
        TeamFragment.setLoadingMore(fragment, false);

    }
}
