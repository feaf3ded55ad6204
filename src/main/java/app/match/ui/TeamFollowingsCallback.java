/*
 * Applies one page of the followed-teams API reply to MyTeamsFragment. Replies that arrive after
 * the fragment is detached are dropped; otherwise the progress and refresh indicators stop. The
 * teams are then parsed, leaving out the team whose id matches MyTeamsFragment.getTeamId(). The
 * first reply creates a TeamSelectAdapter over fragment.teams; later replies either replace the
 * rows (refresh) or append a page. The saved response's paging decides when load-more ends, and
 * the empty view follows the final list size.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;
import app.official.verify.TeamSelectAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamFollowingsCallback extends CallbackAdapter {
    public final MyTeamsFragment fragment;
    public final boolean refresh;

    public TeamFollowingsCallback(MyTeamsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // A detached fragment has no context, so getString and the view updates below would throw;
        // the reply is dropped instead.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeLayout.setRefreshing(false);
        if (errorResponse != null) {
            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);

            // On an API error the list is left as it is and the empty view shows the no-followings
            // text.
            MyTeamsFragment.invokeUpdateEmptyView(fragment, true, fragment.getString(R.string.no_team_followings));
            return;
        }
        // The response is stored before parsing because the paging checks below read it back
        // through getTeamsResponse.
        MyTeamsFragment.setTeamsResponse(fragment, response);
        Logger.d("JSON " + response);

        //Parsing Team result
        try {
            JSONArray teamsArr = response.getJsonArray();
            List<Team> teams = new ArrayList<>();
            if (teamsArr != null && teamsArr.length() > 0) {
                JSONObject teamObj = null;
                for (int i = 0; i < teamsArr.length(); i++) {
                    teamObj = teamsArr.getJSONObject(i);
                    Team cteam = new Team(teamObj);

                    if (MyTeamsFragment.getTeamId() != cteam.getPk_teamID()) {
                        teams.add(cteam);
                    }
                }
            }

            if (fragment.teamAdapter == null) {
                fragment.teams.clear();
                fragment.teams.addAll(teams);

                // The adapter wraps fragment.teams directly, and load-more requests are routed to
                // the fragment's own listener.
                fragment.teamAdapter = new TeamSelectAdapter(R.layout.raw_team_search, fragment.teams, MyTeamsFragment.getHostActivity(), !fragment.fromMainActivity);
                fragment.teamAdapter.setEnableLoadMore(true);
                fragment.mRecyclerView.setAdapter(fragment.teamAdapter);
                fragment.teamAdapter.setOnLoadMoreListener(fragment, fragment.mRecyclerView);
                // A reply with no page info is treated as the only page, so load-more ends at once
                // and loadMoreEnd(true) hides the end footer.
                if (MyTeamsFragment.getTeamsResponse(fragment) != null && !MyTeamsFragment.getTeamsResponse(fragment).hasPage()) {
                    fragment.teamAdapter.loadMoreEnd(true);
                }
            } else {
                // A refresh replaces the rows and turns load-more back on; otherwise the page is
                // appended and the pending load-more is marked complete.
                if (refresh) {
                    fragment.teamAdapter.getData().clear();
                    fragment.teams.clear();
                    fragment.teams.addAll(teams);
                    fragment.teamAdapter.setNewData(fragment.teams);
                    fragment.teamAdapter.setEnableLoadMore(true);
                } else {
                    fragment.teamAdapter.addData((Collection) teams);
                    fragment.teamAdapter.loadMoreComplete();
                }

                // A next page of 0 marks the last page.
                if (MyTeamsFragment.getTeamsResponse(fragment) != null && MyTeamsFragment.getTeamsResponse(fragment).hasPage() &&
                        MyTeamsFragment.getTeamsResponse(fragment).getPage().getNextPage() == 0) {
                    fragment.teamAdapter.loadMoreEnd(true);

                }
            }

            fragment.swipeLayout.setRefreshing(false);

            // Both flags are set this way on the success path and on API and JSON errors.
            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);
            if (fragment.isAdded()) {
                if (fragment.teams.size() == 0) {
                    MyTeamsFragment.invokeUpdateEmptyView(fragment, true, fragment.getString(R.string.no_team_found));
                } else {
                    MyTeamsFragment.invokeUpdateEmptyView(fragment, false, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyTeamsFragment.setLoading(fragment, true);
            MyTeamsFragment.setRequestInProgress(fragment, false);
            // On a parse error, the empty view appears only when no teams are already listed, so
            // earlier pages stay visible.
            MyTeamsFragment.invokeUpdateEmptyView(fragment, fragment.teams.isEmpty(), fragment.getString(R.string.no_team_followings));
        } catch (Exception e) {
            // Any other exception is only printed, leaving the loading flags and the empty view as
            // they were.
            e.printStackTrace();
        }
    }
}
