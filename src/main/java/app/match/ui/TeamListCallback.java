/*
 * Handles each page of the team-list request in MyTeamsFragment. On error it stops the spinners,
 * clears the loading state, and shows the empty view with the server message. On success the
 * returned teams, minus the one whose ID equals the first team ID, either start a new
 * TeamSelectAdapter, replace the list on refresh, or are appended as the next page. The response's
 * page data decides when load-more ends.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import app.official.verify.TeamSelectAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamListCallback extends CallbackAdapter {
    public final MyTeamsFragment fragment;
    public final boolean refresh;

    public TeamListCallback(MyTeamsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // Both spinners stop before the error check, so neither stays visible on failure.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeLayout.setRefreshing(false);
        if (errorResponse != null) {
            // The flags are reset before the early return, so the fragment is not left marked as
            // loading after an error.
            MyTeamsFragment.setLoadMore(fragment, true);
            MyTeamsFragment.setLoadingData(fragment, false);
            MyTeamsFragment.showEmptyView(fragment, true, errorResponse.getMessage());
            return;
        }
        fragment.swipeLayout.setVisibility(View.VISIBLE);
        fragment.mRecyclerViewSearch.setVisibility(View.GONE);

        // The response is kept on the fragment, and its page data is read back below to detect the
        // last page.
        MyTeamsFragment.setBaseResponse(fragment, response);
        Logger.d("JSON " + response);
        try {
            if (!MyTeamsFragment.isHideSearch(fragment)) {
                fragment.viewSearch.setVisibility(View.VISIBLE);
            } else {
                fragment.viewSearch.setVisibility(View.GONE);
            }
            JSONArray teamArray = response.getJsonArray();
            ArrayList<Team> myFollowTeamList = new ArrayList<>();
            // A null or empty array leaves the new list empty. On a first load or a refresh this
            // clears the shown teams, and the method ends with the no-team-found empty view.
            if (teamArray != null && teamArray.length() > 0) {
                for (int i = 0; i < teamArray.length(); i++) {
                    JSONObject jsonObject = teamArray.getJSONObject(i);
                    Team team = new Team(jsonObject);
                    // For example, with a first team ID of 7, the team with ID 7 is dropped and
                    // the rest are kept in their server order.
                    if (MyTeamsFragment.getFirstTeamId() != team.getPk_teamID()) {
                        myFollowTeamList.add(team);
                    }
                }
            }
            // With no adapter yet, fragment.teams is filled and wrapped in a new adapter, and the
            // last argument is the inverse of fromMainActivity. The last-page check below runs
            // only when an adapter already existed.
            if (fragment.teamAdapter == null) {
                fragment.teams.clear();
                fragment.teams.addAll(myFollowTeamList);

                fragment.teamAdapter = new TeamSelectAdapter(R.layout.raw_team_search, fragment.teams,
                        MyTeamsFragment.getHostActivity(), !fragment.fromMainActivity);
                fragment.mRecyclerView.setAdapter(fragment.teamAdapter);

                MyTeamsFragment.onTeamListSet(fragment);
            } else {
                // On a refresh, both the adapter's data and fragment.teams are cleared before the
                // new list is set, so no earlier page remains.
                if (refresh) {
                    fragment.teamAdapter.getData().clear();
                    fragment.teams.clear();
                    fragment.teams.addAll(myFollowTeamList);
                    fragment.teamAdapter.setNewData(fragment.teams);

                    MyTeamsFragment.onTeamListSet(fragment);
                } else {
                    fragment.teamAdapter.addData((Collection) myFollowTeamList);
                    fragment.teamAdapter.loadMoreComplete();
                }

                // A next page of 0 marks the last page, and only then is loadMoreEnd(true) sent to the
                // adapter.
                if (MyTeamsFragment.getBaseResponse(fragment) != null &&
                        MyTeamsFragment.getBaseResponse(fragment).hasPage() && MyTeamsFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                    // A response without page data never reaches this call, so load-more stays
                    // open after it.
                    fragment.teamAdapter.loadMoreEnd(true);
                }
            }
            fragment.swipeLayout.setRefreshing(false);

            MyTeamsFragment.setLoadMore(fragment, true);
            MyTeamsFragment.setLoadingData(fragment, false);
            // The empty view is updated only while the fragment is attached, because getString
            // needs a host.
            if (fragment.isAdded()) {
                if (fragment.teams.size() == 0) {
                    MyTeamsFragment.showEmptyView(fragment, true, fragment.getString(R.string.no_team_found));
                } else {
                    MyTeamsFragment.showEmptyView(fragment, false, "");
                }
            }
        } catch (JSONException e) {
            // A bad element stops parsing before any adapter update, so none of that page's teams
            // are added. The empty view shows only if the list is still empty.
            e.printStackTrace();
            MyTeamsFragment.setLoadMore(fragment, true);
            MyTeamsFragment.setLoadingData(fragment, false);
            if (fragment.isAdded())
                MyTeamsFragment.showEmptyView(fragment, fragment.teams.isEmpty(), fragment.getString(R.string.no_team_found));
        } catch (Exception e) {
            // Any other exception only prints its trace, and the loading flags and empty view are
            // not reset on this path.
            e.printStackTrace();
        }
    }
}
