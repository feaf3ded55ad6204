/*
 * Handles the reply for one page of a team bowling leaderboard and writes it straight into a
 * TeamLeaderBoardListFragment's public fields: leaderList, adapter, filterList, pageFromApi and
 * loading. Each JSON row becomes a LeaderBoardModel whose HTML summary highlights the stat picked
 * in the fragment's spinner. The first reply builds the adapter. Later replies either replace the
 * rows or append a page, depending on clearExisting. The paging info in pageFromApi decides when
 * load-more stops.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.team.TeamLeaderBoardListFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tournament.ui.LeaderBoardAdapter;
import app.logging.Logger;

public class BowlingLeaderboardCallback extends CallbackAdapter {
    public final TeamLeaderBoardListFragment fragment;
    /**
     * Matters only once an adapter exists: true swaps in the new rows and scrolls to the top,
     * false appends them as the next page.
     */
    public final boolean clearExisting;

    public BowlingLeaderboardCallback(final TeamLeaderBoardListFragment fragment, final boolean clearExisting) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse baseResponse) {
        // Run before the error check, so any reply ends the spinner and shows the list.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerBatsmen.setVisibility(View.VISIBLE);
        // Loaded rows survive a failed page. Only an empty list is hidden and shows the empty state.
        if (error != null) {
            fragment.loading = true;
            Logger.debug(("getTeamBowlingLeaderboard err " + error));
            if (fragment.adapter != null)
                fragment.adapter.loadMoreFail();

            if (fragment.leaderList.size() > 0)
                return;

            fragment.showEmptyState(true);
            fragment.recyclerBatsmen.setVisibility(View.GONE);
            return;
        }
        // Kept on the fragment before parsing; the paging checks below read it back from there.
        fragment.pageFromApi = baseResponse;
        ArrayList<LeaderBoardModel> list = new ArrayList<>();
        // Data must be a JSON array; the cast is outside the try, which catches only JSON parse
        // errors.
        final JsonArray resArray = (JsonArray) baseResponse.getData();

        try {
            // Reset on each reply, so filterList holds only this page's team names.
            fragment.filterList = new ArrayList<>();
            // Converted to org.json through its string form. The opt* getters then give 0 or an
            // empty string for absent keys, so a row with missing stats still produces a model.
            JSONArray jsonArray = new JSONArray(resArray.toString());
            Logger.debug(("getTeamBowlingLeaderboard " + resArray));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject leaderObject = jsonArray.getJSONObject(i);
                LeaderBoardModel leaderBoardModel = new LeaderBoardModel();
                leaderBoardModel.setPlayerId(leaderObject.optInt("player_id"));
                leaderBoardModel.setIsPlayerPro(leaderObject.optInt("is_player_pro"));
                leaderBoardModel.setName(leaderObject.optString("name"));
                leaderBoardModel.setProfilePhoto(leaderObject.optString("profile_photo"));
                leaderBoardModel.setTotalMatch(leaderObject.optString("total_match"));
                leaderBoardModel.setTotalInnings(leaderObject.optString("innings"));
                // The bowling reply uses the keys "avg" and "SR", not the keys read by the batting
                // callback.
                leaderBoardModel.setAverage(leaderObject.optString("avg"));
                leaderBoardModel.setMaiden(leaderObject.optString("maidens"));
                leaderBoardModel.setTotalWickets(leaderObject.optString("total_wickets"));
                leaderBoardModel.setBalls(leaderObject.optString("balls"));
                leaderBoardModel.setHighestWicket(leaderObject.optString("highest_wicket"));
                leaderBoardModel.setEconomy(leaderObject.optString("economy"));
                leaderBoardModel.setStrikeRate(leaderObject.optString("SR"));
                leaderBoardModel.setTeamName(leaderObject.optString("team_name"));
                leaderBoardModel.setAssociationTag(leaderObject.optString("association_tag"));

                // The stat matching the selected filter is shown in a darker colour
                String detailData = "<font color='#72797F'>Mat: " + leaderBoardModel.getTotalMatch() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='#72797F'>Inn: " + leaderBoardModel.getTotalInnings() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                // Spinner positions map as 0 wickets, 1 average, 2 economy, 3 strike rate, 4
                // highest wickets, 5 maidens. The selected stat gets #2A373F and
                // setTextDisplay(..., true). With position 5, only "M:" is highlighted, though it
                // shows second on the first line.
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 0 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("W: " + leaderBoardModel.getTotalWickets(), fragment.spinnerFilter.getSelectedItemPosition() == 0) + "</font>"
                        + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 5 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("M: " + leaderBoardModel.getMaiden(), fragment.spinnerFilter.getSelectedItemPosition() == 5) + "</font>"
                        + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                // The <BR/> here starts the second line with HW, Eco and SR.
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("Avg: " + leaderBoardModel.getAverage(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font><BR/>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 4 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("HW: " + leaderBoardModel.getHighestWicket(), fragment.spinnerFilter.getSelectedItemPosition() == 4) + "</font>"
                        + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 2 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("Eco: " + leaderBoardModel.getEconomy(), fragment.spinnerFilter.getSelectedItemPosition() == 2) + "</font>"
                        + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 3 ? "#2A373F" : "#72797F") + "'>" + fragment.setTextDisplay("SR: " + leaderBoardModel.getStrikeRate(), fragment.spinnerFilter.getSelectedItemPosition() == 3) + "</font>";
                leaderBoardModel.setDetail(detailData);
                leaderBoardModel.setTeamId(leaderObject.optInt("team_id"));
                list.add(leaderBoardModel);
                // One team name per row, same order as the rows, duplicates included.
                fragment.filterList.add(leaderObject.optString("team_name"));
            }

            if (fragment.adapter == null) {
                // The activity check comes only after parsing and only when no adapter exists yet.
                // Returning here skips the loading flag and the empty-state check below.
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.leaderList.addAll(list);
                fragment.adapter = new LeaderBoardAdapter(fragment.getActivity(), R.layout.raw_leaderboard, fragment.leaderList, true);
                fragment.adapter.setEnableLoadMore(true);
                fragment.recyclerBatsmen.setAdapter(fragment.adapter);
                fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerBatsmen);
                if (fragment.pageFromApi != null && !fragment.pageFromApi.hasPage()) {
                    fragment.adapter.loadMoreEnd(true);
                }
            } else {
                // Replace path: adapter data and leaderList are both cleared, then refilled.
                // Load-more is turned back on since an earlier last page may have ended it.
                if (clearExisting) {
                    fragment.adapter.getData().clear();
                    fragment.leaderList.clear();
                    fragment.leaderList.addAll(list);
                    fragment.adapter.setNewData(fragment.leaderList);
                    fragment.adapter.setEnableLoadMore(true);
                    fragment.recyclerBatsmen.scrollToPosition(0);
                } else {
                    fragment.adapter.addData(list);
                    // After addData the whole list is redrawn, then loadMoreComplete ends the
                    // pending footer load.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.adapter.loadMoreComplete();
                }
                // A next page of 0 marks the last page, so load-more ends after this reply's rows
                // are added.
                if (fragment.pageFromApi != null && fragment.pageFromApi.hasPage() && fragment.pageFromApi.getPage().getNextPage() == 0) {
                    fragment.adapter.loadMoreEnd(true);
                }
            }

        } catch (JSONException e) {
            // A parse error only prints the trace. This reply's rows are dropped, but the flag and
            // empty-state check below still run.
            e.printStackTrace();
        }
        // Set after every successful response as on error; the empty state only when the list is still
        // empty.
        fragment.loading = true;
        if (fragment.leaderList.size() == 0)
            fragment.showEmptyState(true);
    }
}
