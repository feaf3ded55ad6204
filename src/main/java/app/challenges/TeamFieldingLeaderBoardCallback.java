/*
 * Receives one page of the team fielding leaderboard and feeds it to the fragment's list. Each
 * JSON row becomes a LeaderBoardModel whose detail is an HTML string of fielding stats, with the
 * stats matching the spinner's selected position in a darker color. The first response creates the
 * LeaderBoardAdapter; later responses either replace all rows when refresh is true or append.
 * Paging ends when the first response has no page info or a later one reports next page 0, and the
 * empty view appears when the fragment's list has no rows.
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
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tournament.ui.LeaderBoardAdapter;

public class TeamFieldingLeaderBoardCallback extends CallbackAdapter {
    public final TeamLeaderBoardListFragment fragment;
    /**
     * Chooses, once the adapter exists, between replacing the list (true) and appending this page
     * (false); it is ignored when this response creates the adapter.
     */
    public final boolean                     refresh;

    public TeamFieldingLeaderBoardCallback(final TeamLeaderBoardListFragment fragment, final boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The progress bar is hidden and the list shown before branching, so both error and
        // success start from that state.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerBatsmen.setVisibility(View.VISIBLE);
        if (error != null) {
            // Data is marked loaded on failure as well as on success.
            TeamLeaderBoardListFragment.setDataLoaded(fragment, true);
            com.orhanobut.logger.Logger.d("getTeamFieldingLeaderboard err " + error);
            if (TeamLeaderBoardListFragment.getAdapter(fragment) != null) {
                // The adapter's load-more state is told about the failure only if an adapter
                // already exists.
                TeamLeaderBoardListFragment.getAdapter(fragment).loadMoreFail();
            }
            // Rows from earlier pages stay visible; only an empty list goes on to show the empty
            // view.
            if (TeamLeaderBoardListFragment.getLeaderBoardData(fragment).size() > 0)
                return;

            TeamLeaderBoardListFragment.setEmptyViewVisibility(fragment, true);
            fragment.recyclerBatsmen.setVisibility(View.GONE);
        } else {
            // The response is stored before parsing, so the paging checks below read this
            // response's page info.
            TeamLeaderBoardListFragment.setBaseResponse(fragment, response);
            // The cast expects the data to be a Gson JsonArray.
            JsonArray jsonArray = (JsonArray) response.getData();
            try {
                ArrayList<LeaderBoardModel> move = new ArrayList<>();
                // Team names start a new list with each response, so after an append they hold
                // only this page's names.
                TeamLeaderBoardListFragment.setTeamNames(fragment, new ArrayList<String>());
                // The Gson array is turned into text and parsed again as org.json so the opt
                // getters below can be used.
                JSONArray jsonArray1 = new JSONArray(jsonArray.toString());
                com.orhanobut.logger.Logger.d("getTeamFieldingLeaderboard " + jsonArray);

                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject JsonObjectMatch = jsonArray1.getJSONObject(i);
                    // create leaderboard model and parse json
                    LeaderBoardModel batsmen = new LeaderBoardModel();
                    // org.json opt getters return defaults instead of throwing: 0 for a missing
                    // int and an empty string for a missing string.
                    batsmen.setPlayerId(JsonObjectMatch.optInt("player_id"));
                    batsmen.setIsPlayerPro(JsonObjectMatch.optInt("is_player_pro"));
                    batsmen.setName(JsonObjectMatch.optString("name"));
                    batsmen.setProfilePhoto(JsonObjectMatch.optString("profile_photo"));
                    batsmen.setTotalMatch(JsonObjectMatch.optString("total_match"));
                    batsmen.setTotalInnings(JsonObjectMatch.optString("innings"));
                    batsmen.setAverage(JsonObjectMatch.optString("avg"));
                    batsmen.setCatches(JsonObjectMatch.optString("catches"));
                    batsmen.setCaughtBehind(JsonObjectMatch.optString("caught_behind"));
                    batsmen.setRunOuts(JsonObjectMatch.optString("run_outs"));
                    batsmen.setAssistRunOuts(JsonObjectMatch.optString("assist_run_outs"));
                    batsmen.setStumpings(JsonObjectMatch.optString("stumpings"));
                    batsmen.setCaughtAndBowled(JsonObjectMatch.optString("caught_and_bowl"));
                    batsmen.setTeamName(JsonObjectMatch.optString("team_name"));
                    batsmen.setDismissal(JsonObjectMatch.optString("total_dismissal"));
                    batsmen.setAssociationTag(JsonObjectMatch.optString("association_tag"));

                    // Mat is always in grey; separators are a lighter grey bar padded with
                    // non-breaking spaces.
                    String detail = "<font color='#72797F'>Mat: " + batsmen.getTotalMatch() + "</font><font color='#cccccc'>&#160&#160 | &#160&#160</font>";

                    // Each stat's color and formatStat's flag come from the same spinner test: 0
                    // highlights Dismissal, 1 highlights Catches, C&B and C.B., 2 St., 3 R/O and 4
                    // Asst. R/O. For example, with position 1 the three catch stats get #2A373F
                    // and true, and the rest get #72797F and false.
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 0 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "Dismissal: " + batsmen.getDismissal(), fragment.spinnerFilter.getSelectedItemPosition() == 0) + "</font>";
                    detail = detail + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "Catches: " + batsmen.getCatches(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>";
                    detail = detail + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "C&B: " + batsmen.getCaughtAndBowled(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>";
                    detail = detail + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "C.B.: " + batsmen.getCaughtBehind(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>";
                    detail = detail + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 2 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "St.: " + batsmen.getStumpings(), fragment.spinnerFilter.getSelectedItemPosition() == 2) + "</font>";
                    detail = detail + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    // The BR tag breaks the line, so Asst. R/O starts a second row.
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 3 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "R/O: " + batsmen.getRunOuts(), fragment.spinnerFilter.getSelectedItemPosition() == 3) + "</font><BR/>";
                    detail = detail + "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 4 ? "#2A373F" : "#72797F") + "'>" + TeamLeaderBoardListFragment.formatStat(fragment, "Asst. R/O: " + batsmen.getAssistRunOuts(), fragment.spinnerFilter.getSelectedItemPosition() == 4) + "</font>";

                    batsmen.setDetail(detail);
                    // Team id and name are read again from the same row by index.
                    batsmen.setTeamId(jsonArray1.getJSONObject(i).optInt("team_id"));
                    move.add(batsmen);
                    // Team names are added in the same order as the rows in move.
                    TeamLeaderBoardListFragment.getTeamNames(fragment).add(jsonArray1.getJSONObject(i).optString("team_name"));
                }
                // With no adapter yet, this response builds it whatever refresh says.
                if (TeamLeaderBoardListFragment.getAdapter(fragment) == null) {
                    // A detached fragment has no activity to build the adapter with, so the parsed
                    // rows are dropped and the method returns before setDataLoaded and the
                    // empty-view check.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // Rows go into the fragment's list first, and that list is then handed to the
                    // new adapter.
                    TeamLeaderBoardListFragment.getLeaderBoardData(fragment).addAll(move);
                    TeamLeaderBoardListFragment.setAdapter(fragment, new LeaderBoardAdapter(fragment.getActivity(), R.layout.raw_leaderboard, TeamLeaderBoardListFragment.getLeaderBoardData(fragment), true));
                    TeamLeaderBoardListFragment.getAdapter(fragment).setEnableLoadMore(true);

                    fragment.recyclerBatsmen.setAdapter(TeamLeaderBoardListFragment.getAdapter(fragment));
                    // The fragment itself is registered as the load-more listener on the recycler
                    // view.
                    TeamLeaderBoardListFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerBatsmen);

                    // check is page available or not
                    if (TeamLeaderBoardListFragment.getBaseResponse(fragment) != null && !TeamLeaderBoardListFragment.getBaseResponse(fragment).hasPage()) {
                        // On this path paging ends only when the response carries no page info at
                        // all.
                        TeamLeaderBoardListFragment.getAdapter(fragment).loadMoreEnd(true);
                    }

                } else {
                    // A refresh empties both the adapter's getData() list and the fragment's list, then
                    // loads only this response's rows.
                    if (refresh) {
                        // Both lists are cleared before this page's rows are added, so no rows
                        // from older pages remain; setNewData then hands the fragment's list to
                        // the adapter, and load-more is enabled again in case an earlier page
                        // ended it.
                        TeamLeaderBoardListFragment.getAdapter(fragment).getData().clear();
                        TeamLeaderBoardListFragment.getLeaderBoardData(fragment).clear();
                        TeamLeaderBoardListFragment.getLeaderBoardData(fragment).addAll(move);
                        TeamLeaderBoardListFragment.getAdapter(fragment).setNewData(TeamLeaderBoardListFragment.getLeaderBoardData(fragment));
                        TeamLeaderBoardListFragment.getAdapter(fragment).setEnableLoadMore(true);
                        // The view scrolls back to the top because the earlier rows are gone.
                        fragment.recyclerBatsmen.scrollToPosition(0);
                    } else {
                        // Append path: rows go to the adapter only, the view is redrawn, and
                        // loadMoreComplete tells the adapter this page's load has finished.
                        TeamLeaderBoardListFragment.getAdapter(fragment).addData((Collection) move);
                        TeamLeaderBoardListFragment.getAdapter(fragment).notifyDataSetChanged();
                        TeamLeaderBoardListFragment.getAdapter(fragment).loadMoreComplete();
                    }

                    // check is page available or not
                    if (TeamLeaderBoardListFragment.getBaseResponse(fragment) != null && TeamLeaderBoardListFragment.getBaseResponse(fragment).hasPage() &&
                            TeamLeaderBoardListFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                        TeamLeaderBoardListFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                }
            } catch (JSONException e) {
                // A malformed row stops parsing, and since move is only used after the loop, none
                // of this response's rows are added.
                e.printStackTrace();
            }

            // Reached after success and after a parse failure.
            TeamLeaderBoardListFragment.setDataLoaded(fragment, true);

            // The check reads the fragment's list, not this page's rows, so an empty page appended
            // to shown rows does not show the empty view.
            if (TeamLeaderBoardListFragment.getLeaderBoardData(fragment).size() == 0)
                TeamLeaderBoardListFragment.setEmptyViewVisibility(fragment, true);
        }
    }
}
