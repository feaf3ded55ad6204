/*
 * Applies one page of teams to SelectPlayerActivity's team grid. The first successful response
 * builds the TeamListSelectionAdapter over activity.teams. Later responses either replace the
 * list, when clearExisting is set, or append a load-more page. Every path calls
 * setPageLoaded(true) and setLoadingMore(false), and the empty state follows the final team count.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.match.ui.TeamListSelectionAdapter;
import com.orhanobut.logger.Logger;

public class TeamListCallback extends CallbackAdapter {
    public final SelectPlayerActivity activity;
    public final boolean clearExisting;

    public TeamListCallback(SelectPlayerActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // The progress bar and refresh spinner stop first, so they clear on errors too.
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeLayout.setRefreshing(false);
        if (err != null) {
            SelectPlayerActivity.setPageLoaded(activity, true);
            SelectPlayerActivity.setLoadingMore(activity, false);
            // In compare mode an error hides the divider and done button instead of showing the
            // message as an empty state.
            if (activity.isCompare) {
                activity.lnrDivider.setVisibility(View.GONE);
                activity.btnDone.setVisibility(View.GONE);
            } else {
                String msg = err.getMessage();
                SelectPlayerActivity.showEmptyStateOf(activity, true, msg);
            }
            return;
        }

        // Stored on the activity; the paging checks below read it back from there.
        SelectPlayerActivity.setLastResponse(activity, resp);
        Logger.d("JSON " + resp);
        try {
            JSONArray teamArray = resp.getJsonArray();
            ArrayList<Team> teams = new ArrayList<>();
            if (teamArray != null && teamArray.length() > 0) {
                for (int i = 0; i < teamArray.length(); i++) {
                    JSONObject jsonObject = teamArray.getJSONObject(i);
                    Team team = new Team(jsonObject);
                    // Example: with a selected team id of 7, the team whose pk_teamID is 7 is left
                    // out of the list.
                    if (SelectPlayerActivity.getSelectedTeamId(activity) != team.getPk_teamID()) {
                        teams.add(team);
                    }
                }
            }

            // With no adapter yet this is the first page, so the adapter is built over
            // activity.teams and wired to load more from the recycler view.
            if (activity.teamAdapter == null) {
                activity.teams.clear();
                activity.teams.addAll(teams);

                activity.teamAdapter = new TeamListSelectionAdapter(
                        R.layout.raw_team_data_grid_activity,
                        activity.teams,
                        activity,
                        false
                );

                activity.teamAdapter.setEnableLoadMore(true);
                activity.mRecyclerView.setAdapter(activity.teamAdapter);
                activity.teamAdapter.setOnLoadMoreListener(activity, activity.mRecyclerView);
                // A first response without page info means nothing more can load, so the footer
                // ends at once.
                if (SelectPlayerActivity.getLastResponse(activity) != null &&
                        !SelectPlayerActivity.getLastResponse(activity).hasPage()) {
                    activity.teamAdapter.loadMoreEnd(true);
                }
            } else {
                // clearExisting replaces the shown teams and re-enables load-more; otherwise the
                // page is appended and the pending load-more is marked complete.
                if (clearExisting) {
                    activity.teamAdapter.getData().clear();
                    activity.teams.clear();
                    activity.teams.addAll(teams);
                    activity.teamAdapter.setNewData(activity.teams);
                    activity.teamAdapter.setEnableLoadMore(true);
                } else {
                    activity.teamAdapter.addData((Collection) teams);
                    activity.teamAdapter.loadMoreComplete();
                }

                // Paging ends when the response has page info and its next page is 0.
                if (SelectPlayerActivity.getLastResponse(activity) != null &&
                        SelectPlayerActivity.getLastResponse(activity).hasPage() &&
                        SelectPlayerActivity.getLastResponse(activity).getPage().getNextPage() == 0) {
                    activity.teamAdapter.loadMoreEnd(true);
                }
            }

            activity.swipeLayout.setRefreshing(false);
            SelectPlayerActivity.setPageLoaded(activity, true);
            SelectPlayerActivity.setLoadingMore(activity, false);
            // The empty state shows the no-team message when activity.teams is empty and is hidden
            // otherwise.
            if (activity.teams.size() == 0) {
                SelectPlayerActivity.showEmptyStateOf(
                        activity,
                        true,
                        activity.getString(R.string.no_team_found)
                );
            } else {
                SelectPlayerActivity.showEmptyStateOf(activity, false, "");
            }
        } catch (JSONException e) {
            // Either failure still resets the flags, so the screen is not left marked as mid-load.
            e.printStackTrace();
            SelectPlayerActivity.setPageLoaded(activity, true);
            SelectPlayerActivity.setLoadingMore(activity, false);
        } catch (Exception e) {
            e.printStackTrace();
            SelectPlayerActivity.setPageLoaded(activity, true);
            SelectPlayerActivity.setLoadingMore(activity, false);
        }
    }
}
