/*
 * Applies one page of team search results to MyTeamsFragment, using the search list, search
 * adapter and search response. Replies that arrive after the fragment is detached are ignored;
 * otherwise the progress bar, refresh indicator and keyboard are hidden. On success the swipe
 * layout is swapped out for the search RecyclerView. Parsed teams, minus the one matching
 * MyTeamsFragment.getTeamId(), either seed a new TeamSelectAdapter over fragment.searchTeams,
 * replace its rows on refresh, or are appended as the next page. The saved search response's
 * paging decides when load-more ends.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;
import app.official.verify.TeamSelectAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSearchCallback extends CallbackAdapter {
    public final MyTeamsFragment fragment;
    public final boolean refresh;

    public TeamSearchCallback(MyTeamsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.progressBar.setVisibility(View.GONE);

        fragment.swipeLayout.setRefreshing(false);
        // The keyboard is closed whether the search succeeds or fails.
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.edtSearch);
        if (errorResponse != null) {
            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);
            // On error the server's own message fills the empty view, and the search list is not
            // switched in.
            MyTeamsFragment.invokeUpdateEmptyView(fragment, true, errorResponse.getMessage());
            return;
        }
        // The response is saved first so the paging checks below can read it through
        // getSearchResponse.
        MyTeamsFragment.setSearchResponse(fragment, response);

        // Only a successful reply hides the swipe layout and shows the search list.
        fragment.swipeLayout.setVisibility(View.GONE);
        fragment.mRecyclerViewSearch.setVisibility(View.VISIBLE);
        Logger.d("JSON " + response);

        //Parsing Team result
        try {
            JSONArray teamsArr = response.getJsonArray();
            List<Team> teams = new ArrayList<>();
            if (teamsArr != null && teamsArr.length() > 0) {
                JSONObject teamObj;

                for (int i = 0; i < teamsArr.length(); i++) {
                    teamObj = teamsArr.getJSONObject(i);
                    Team cteam = new Team(teamObj);
                    if (MyTeamsFragment.getTeamId() != cteam.getPk_teamID()) {
                        teams.add(cteam);
                    }
                }
            }


            if (fragment.searchAdapter == null) {
                fragment.searchTeams.clear();
                fragment.searchTeams.addAll(teams);
                // The adapter wraps fragment.searchTeams directly, and load-more requests go to
                // the fragment.
                fragment.searchAdapter = new TeamSelectAdapter(R.layout.raw_team_search, fragment.searchTeams, MyTeamsFragment.getHostActivity(), !fragment.fromMainActivity);
                fragment.mRecyclerViewSearch.setAdapter(fragment.searchAdapter);
                fragment.searchAdapter.setEnableLoadMore(true);
                fragment.searchAdapter.setOnLoadMoreListener(fragment, fragment.mRecyclerViewSearch);
                // With no page info, the results are a single page, so load-more ends at once.
                if (MyTeamsFragment.getSearchResponse(fragment) != null && !MyTeamsFragment.getSearchResponse(fragment).hasPage()) {
                    fragment.searchAdapter.loadMoreEnd(true);
                }
            } else {
                // A refresh replaces the rows and re-enables load-more; otherwise the page is
                // appended and the pending load-more is marked complete.
                if (refresh) {
                    fragment.searchAdapter.getData().clear();
                    fragment.searchTeams.clear();
                    fragment.searchTeams.addAll(teams);
                    fragment.searchAdapter.setNewData(fragment.searchTeams);
                    fragment.searchAdapter.setEnableLoadMore(true);
                } else {
                    fragment.searchAdapter.addData((Collection) teams);
                    fragment.searchAdapter.loadMoreComplete();
                }

                // A next page of 0 marks the last page, and loadMoreEnd(true) hides the end
                // footer.
                if (MyTeamsFragment.getSearchResponse(fragment) != null && MyTeamsFragment.getSearchResponse(fragment).hasPage() &&
                        MyTeamsFragment.getSearchResponse(fragment).getPage().getNextPage() == 0) {
                    fragment.searchAdapter.loadMoreEnd(true);

                }
            }

            fragment.swipeLayout.setRefreshing(false);

            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);
            if (fragment.isAdded()) {
                // An empty result list shows the no-team-found text; otherwise the empty view is
                // hidden.
                if (fragment.searchTeams.size() == 0) {
                    MyTeamsFragment.invokeUpdateEmptyView(fragment, true, fragment.getString(R.string.no_team_found));
                } else {
                    MyTeamsFragment.invokeUpdateEmptyView(fragment, false, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);
            // On a parse error, the empty view appears only when no search results are already
            // shown.
            MyTeamsFragment.invokeUpdateEmptyView(fragment, fragment.searchTeams.isEmpty(), fragment.getString(R.string.no_team_found));
        } catch (Exception e) {
            // Any other exception is only printed, leaving the loading flags as they were.
            e.printStackTrace();
        }
    }
}
