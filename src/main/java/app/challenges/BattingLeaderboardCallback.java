/*
 * Handles the reply for one page of a team batting leaderboard and feeds it into a
 * TeamLeaderBoardListFragment, whose public fields this callback reads and writes directly. Each
 * JSON row becomes a LeaderBoardModel with an HTML stat summary whose highlighted stat follows the
 * fragment's spinner. The first successful reply builds the adapter over leaderList. Later replies
 * either replace the rows or append a page, depending on clearExisting. The paging info kept in
 * pageFromApi decides when load-more stops.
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
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tournament.ui.LeaderBoardAdapter;
import app.logging.Logger;

public class BattingLeaderboardCallback extends CallbackAdapter {
    public final TeamLeaderBoardListFragment fragment;
    /**
     * Used only once an adapter exists: true replaces the shown rows and scrolls to the top, false
     * appends the rows as the next page.
     */
    public final boolean clearExisting;

    public BattingLeaderboardCallback(final TeamLeaderBoardListFragment fragment, final boolean clearExisting) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse baseResponse) {
        // These run before the error check, so the spinner is hidden and the list shown whether
        // the request failed or not.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerBatsmen.setVisibility(View.VISIBLE);
        // On failure, rows already loaded stay visible. Only an empty list is hidden and shows
        // the empty state.
        if (error != null) {
            fragment.loading = true;
            Logger.debug(("getTeamBattingLeaderboard err " + error));
            if (fragment.adapter != null)
                fragment.adapter.loadMoreFail();

            if (fragment.leaderList.size() > 0)
                return;

            fragment.showEmptyState(true);
            fragment.recyclerBatsmen.setVisibility(View.GONE);
            return;
        }
        // Creating the adapter needs the activity as context. Returning here leaves pageFromApi,
        // the list, the loading flag and the empty state untouched.
        if (fragment.getActivity() == null)
            return;

        // Stored before parsing because the paging checks below read it back from the fragment.
        fragment.pageFromApi = baseResponse;
        ArrayList<LeaderBoardModel> list = new ArrayList<>();
        // getData() must hold a JSON array here. The cast sits outside the try, so only JSON parse
        // errors are caught below.
        final JsonArray resArray = (JsonArray) baseResponse.getData();
        final JsonObject objectFilter = baseResponse.getFilter();

        try {
            // Rebuilt on every reply, so filterList holds the team names of this page only, not of
            // all pages loaded.
            fragment.filterList = new ArrayList<>();
            // The Gson array is re-read as org.json through its string form, so the opt* getters
            // below can be used. They give 0 or an empty string for a missing key, so a row with
            // gaps still yields a model.
            JSONArray jsonArray = new JSONArray(resArray.toString());
            Logger.debug(("getTeamBattingLeaderboard " + resArray));
            Logger.debug("objectFilter " + objectFilter);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject leaderObject = jsonArray.getJSONObject(i);
                LeaderBoardModel leaderBoardModel = new LeaderBoardModel();
                leaderBoardModel.setPlayerId(leaderObject.optInt("player_id"));
                leaderBoardModel.setIsPlayerPro(leaderObject.optInt("is_player_pro"));
                leaderBoardModel.setName(leaderObject.optString("name"));
                leaderBoardModel.setProfilePhoto(leaderObject.optString("profile_photo"));
                leaderBoardModel.setTotalMatch(leaderObject.optString("total_match"));
                leaderBoardModel.setTotalInnings(leaderObject.optString("innings"));
                leaderBoardModel.setTotalRuns(leaderObject.optString("total_runs"));
                leaderBoardModel.setHighestRun(leaderObject.optString("highest_run"));
                leaderBoardModel.setAverage(leaderObject.optString("average"));
                leaderBoardModel.setStrikeRate(leaderObject.optString("strike_rate"));
                leaderBoardModel.setNotOut(leaderObject.optString("not_out"));
                leaderBoardModel.setSixes(leaderObject.optString("6s"));
                leaderBoardModel.setFours(leaderObject.optString("4s"));
                leaderBoardModel.setFifties(leaderObject.optString("50s"));
                leaderBoardModel.setCenturies(leaderObject.optString("100s"));
                leaderBoardModel.setTeamName(leaderObject.optString("team_name"));
                leaderBoardModel.setAssociationTag(leaderObject.optString("association_tag"));

                // The stat matching the selected filter is shown in a darker colour
                String detailData = "<font color='#72797F'> Mat: " + leaderBoardModel.getTotalMatch() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='#72797F'> Inn: " + leaderBoardModel.getTotalInnings() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                // Spinner positions map to stats as 0 runs, 1 highest score, 2 strike rate, 3
                // average, 4 sixes, 5 fours, 6 fifties, 7 hundreds, which is not the display
                // order. With position 3, only the "Avg:" part gets #000000 and
                // setTextDisplay(..., true); every other stat stays #72797F.
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 0 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("R: " + leaderBoardModel.getTotalRuns(), fragment.spinnerFilter.getSelectedItemPosition() == 0) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? "#000000" : "#72797F") +
                        "'>" + fragment.setTextDisplay("HS: " + leaderBoardModel.getHighestRun(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font><BR/>";
                detailData = detailData + "<font color='#72797F'> N/O: " + leaderBoardModel.getNotOut() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";

                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 3 ? "#000000" : "#72797F") + "'>" +
                        fragment.setTextDisplay("Avg: " + leaderBoardModel.getAverage(), fragment.spinnerFilter.getSelectedItemPosition() == 3) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 2 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("SR: " + leaderBoardModel.getStrikeRate(), fragment.spinnerFilter.getSelectedItemPosition() == 2) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                // The <BR/> after HS and after 6s splits the summary into three lines.
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 4 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("6s: " + leaderBoardModel.getSixes(), fragment.spinnerFilter.getSelectedItemPosition() == 4) + "</font><BR/>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 5 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("4s: " + leaderBoardModel.getFours(), fragment.spinnerFilter.getSelectedItemPosition() == 5) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 6 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("50s: " + leaderBoardModel.getFifties(), fragment.spinnerFilter.getSelectedItemPosition() == 6) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                detailData = detailData + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 7 ? "#000000" : "#72797F") + "'>" + fragment.setTextDisplay("100s: " + leaderBoardModel.getCenturies(), fragment.spinnerFilter.getSelectedItemPosition() == 7) + "</font>";

                // The summary is fixed when the row is parsed, so a later spinner change does not
                // recolour rows already in the list until they are reloaded.
                leaderBoardModel.setDetail(detailData);
                leaderBoardModel.setTeamId(leaderObject.optInt("team_id"));
                list.add(leaderBoardModel);
                // One team name per row, in the same order as the rows, duplicates kept.
                fragment.filterList.add(leaderObject.optString("team_name"));
            }

            // First successful reply: the rows go into leaderList, and a new adapter built over
            // that list is attached with load-more turned on.
            if (fragment.adapter == null) {
                Logger.debug("NEW ADAPTER SET");
                fragment.leaderList.addAll(list);
                fragment.adapter = new LeaderBoardAdapter(fragment.getActivity(), R.layout.raw_leaderboard, fragment.leaderList, true);
                fragment.adapter.setEnableLoadMore(true);
                fragment.recyclerBatsmen.setAdapter(fragment.adapter);
                fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerBatsmen);
                // A reply without page info has no further page, so load-more ends at once.
                if (fragment.pageFromApi != null && !fragment.pageFromApi.hasPage()) {
                    fragment.adapter.loadMoreEnd(true);
                }
            } else {
                // Replace path: both the adapter data and leaderList are emptied before the new
                // rows go in. Load-more is turned back on because an earlier last page may have
                // ended it.
                if (clearExisting) {
                    fragment.adapter.getData().clear();
                    fragment.leaderList.clear();
                    fragment.leaderList.addAll(list);
                    fragment.adapter.setNewData(fragment.leaderList);
                    fragment.adapter.setEnableLoadMore(true);
                    fragment.recyclerBatsmen.scrollToPosition(0);
                } else {
                    // Append path: loadMoreComplete ends the pending footer load so the next
                    // scroll can request another page.
                    fragment.adapter.addData(list);
                    fragment.adapter.loadMoreComplete();
                }
                // A next page of 0 marks the last page. For example, a reply whose page has
                // getNextPage() == 0 calls loadMoreEnd(true) after its rows are added.
                if (fragment.pageFromApi != null && fragment.pageFromApi.hasPage() && fragment.pageFromApi.getPage().getNextPage() == 0) {
                    fragment.adapter.loadMoreEnd(true);
                }
            }


        } catch (JSONException e) {
            // A parse error only prints the trace. The rows of this reply are not added, but the
            // loading flag and the empty-state check below still run.
            e.printStackTrace();
        }

        // Set after every successful response, as on error. The empty state is shown only when nothing at
        // all has been loaded.
        fragment.loading = true;
        if (fragment.leaderList.size() == 0) {
            fragment.showEmptyState(true);
        }
    }
}
