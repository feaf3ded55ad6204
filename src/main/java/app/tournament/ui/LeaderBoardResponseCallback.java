/*
 * Turns a fielding leaderboard API response into rows of the fragment's list. It first clears the
 * loading state. On error it marks load-more as failed and shows the empty view, unless a request
 * with both a tournament and a season id already has rows. On success each JSON item becomes a
 * LeaderBoardModel whose HTML detail line highlights the stats chosen by the filter spinner. The
 * first response creates the adapter. Later responses either replace its rows (refresh) or append
 * a page, and the page info in the saved BaseResponse decides when load-more ends.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardResponseCallback extends CallbackAdapter {
    public final LeaderBoardListFragment fragment;
    /**
     * When both this and seasonId are non-null, rows already on screen are kept after an error
     * instead of being replaced by the empty view.
     */
    public final Long tournamentId;
    public final Long seasonId;
    /**
     * True replaces the adapter's rows and false appends them as the next page. It is read only
     * once an adapter already exists.
     */
    public final boolean refresh;

    public LeaderBoardResponseCallback(LeaderBoardListFragment leaderBoardListFragment,
                                Long tournamentId,
                                Long seasonId,
                                boolean refresh) {
        this.fragment = leaderBoardListFragment;
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        LeaderBoardListFragment.setLoading(fragment, false);
        // The spinner is hidden and the list shown on both paths. The error path hides the list
        // again when it shows the empty view.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerBatsmen.setVisibility(View.VISIBLE);

        if (errorResponse != null) {
            // The data is marked loaded even on failure, so the fragment treats a failed request
            // as finished.
            LeaderBoardListFragment.setDataLoaded(fragment, true);
            com.orhanobut.logger.Logger.d("getFieldingLeaderboard err " + errorResponse);
            // On a failed first load there is no adapter yet, so there is no load-more state to
            // mark as failed.
            if (LeaderBoardListFragment.getAdapter(fragment) != null) {
                LeaderBoardListFragment.getAdapter(fragment).loadMoreFail();
            }

            // Example: with both ids set and 20 rows already listed, the method returns and the
            // rows stay. If either id is null, the empty view with the error message replaces the
            // list even when rows exist.
            if (tournamentId != null && seasonId != null && LeaderBoardListFragment.getLeaderBoardList(fragment).size() > 0) {
                return;
            }

            LeaderBoardListFragment.showEmptyView(fragment, true, errorResponse.getMessage());
            fragment.recyclerBatsmen.setVisibility(View.GONE);
        } else {
            // The response is stored before parsing so that the hasPage and getPage checks further
            // down read this response's paging info.
            LeaderBoardListFragment.setBaseResponse(fragment, baseResponse);
            ArrayList<LeaderBoardModel> list = new ArrayList<>();
            // The payload is expected to be a Gson JsonArray. It is re-parsed as an org.json
            // JSONArray through its string form.
            JsonElement data = ((JsonArray) baseResponse.getData());

            try {
                JSONArray jsonArray = new JSONArray(data.toString());
                com.orhanobut.logger.Logger.d("getFieldingLeaderboard " + data);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    LeaderBoardModel model = new LeaderBoardModel();
                    // The opt getters give 0 or an empty string for missing keys, so an absent
                    // stat shows as blank rather than failing the row.
                    model.setPlayerId(jsonObject.optInt("player_id"));
                    model.setIsPlayerPro(jsonObject.optInt("is_player_pro"));
                    model.setName(jsonObject.optString("name"));
                    model.setProfilePhoto(jsonObject.optString("profile_photo"));
                    model.setTotalMatch(jsonObject.optString("total_match"));
                    model.setTotalInnings(jsonObject.optString("innings"));
                    model.setAverage(jsonObject.optString("avg"));
                    model.setCatches(jsonObject.optString("catches"));
                    model.setCaughtBehind(jsonObject.optString("caught_behind"));
                    model.setRunOuts(jsonObject.optString("run_outs"));
                    model.setAssistRunOuts(jsonObject.optString("assist_run_outs"));
                    model.setStumpings(jsonObject.optString("stumpings"));
                    model.setCaughtAndBowled(jsonObject.optString("caught_and_bowl"));
                    model.setTeamName(jsonObject.optString("team_name"));
                    model.setDismissal(jsonObject.optString("total_dismissal"));
                    model.setAssociationTag(jsonObject.optString("association_tag"));

                    // The stats matching the selected filter are shown in the darker colour
                    String selectedColor = "#2A373F";
                    String detail = "<font color='#72797F'>Mat: " + model.getTotalMatch() + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    // Filter positions map to stats as follows: 0 is dismissals; 1 is catches, C&B
                    // and C.B.; 2 is stumpings; 3 is run-outs; 4 is assisted run-outs. Example: at
                    // position 1, those three catch stats get #2A373F and getHighlightedText
                    // receives true, while every other stat gets #72797F and false. Grey bars
                    // separate the stats.
                    detail += "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 0 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"Dismissal: " + model.getDismissal(), fragment.spinnerFilter.getSelectedItemPosition() == 0) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail += "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"Catches: " + model.getCatches(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail +=  "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"C&B: " + model.getCaughtAndBowled(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail +=  "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 1 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"C.B.: " + model.getCaughtBehind(), fragment.spinnerFilter.getSelectedItemPosition() == 1) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    detail +=  "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 2 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"St.: " + model.getStumpings(), fragment.spinnerFilter.getSelectedItemPosition() == 2) + "</font>" + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>";
                    // The BR tag ends the first line after run-outs, so assisted run-outs always
                    // appear alone on a second line.
                    detail +=  "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 3 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"R/O: " + model.getRunOuts(), fragment.spinnerFilter.getSelectedItemPosition() == 3) + "</font><BR/>";
                    detail += "<font color='" + (fragment.spinnerFilter.getSelectedItemPosition() == 4 ? selectedColor : "#72797F") + "'>" + LeaderBoardListFragment.getHighlightedText(fragment,"Asst. R/O: " + model.getAssistRunOuts(), fragment.spinnerFilter.getSelectedItemPosition() == 4) + "</font>";
                    model.setDetail(detail);

                    model.setTeamId(jsonObject.optInt("team_id"));

                    list.add(model);
                }

                if (LeaderBoardListFragment.getAdapter(fragment) == null) {
                    // The fragment's list is filled before the adapter is built around that same
                    // list object, so the adapter starts with this page's rows.
                    LeaderBoardListFragment.getLeaderBoardList(fragment).addAll(list);

                    LeaderBoardListFragment.setAdapter(fragment, new LeaderBoardAdapter(fragment.getActivity(), R.layout.raw_leaderboard, LeaderBoardListFragment.getLeaderBoardList(fragment), false));
                    LeaderBoardListFragment.getAdapter(fragment).setEnableLoadMore(true);
                    fragment.recyclerBatsmen.setAdapter(LeaderBoardListFragment.getAdapter(fragment));
                    // The fragment itself is the load-more listener, so scrolling to the end of
                    // recyclerBatsmen asks the fragment for the next page.
                    LeaderBoardListFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerBatsmen);

                    // Without paging info, loadMoreEnd(true) is called at once. For later responses it is
                    // called only when the next page is 0.
                    if ((LeaderBoardListFragment.getBaseResponse(fragment) != null) && !LeaderBoardListFragment.getBaseResponse(fragment).hasPage()) {
                        LeaderBoardListFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                } else {
                    if (refresh) {
                        // The adapter's data is cleared first, then the fragment's list is
                        // refilled with this response and handed back with setNewData, so both
                        // hold only the fresh rows before the list scrolls to the top.
                        LeaderBoardListFragment.getAdapter(fragment).getData().clear();
                        LeaderBoardListFragment.getLeaderBoardList(fragment).clear();
                        LeaderBoardListFragment.getLeaderBoardList(fragment).addAll(list);
                        LeaderBoardListFragment.getAdapter(fragment).setNewData(LeaderBoardListFragment.getLeaderBoardList(fragment));
                        LeaderBoardListFragment.getAdapter(fragment).setEnableLoadMore(true);
                        fragment.recyclerBatsmen.scrollToPosition(0);
                    } else {
                        // In append mode, loadMoreComplete ends the current load-more, so the
                        // adapter can request the following page.
                        LeaderBoardListFragment.getAdapter(fragment).addData((Collection<? extends LeaderBoardModel>) list);
                        LeaderBoardListFragment.getAdapter(fragment).notifyDataSetChanged();
                        LeaderBoardListFragment.getAdapter(fragment).loadMoreComplete();
                    }
                    // Example: a page whose next page is 3 keeps load-more open, while a next page
                    // of 0 ends it. A later response without page info leaves load-more as it was.
                    if ((LeaderBoardListFragment.getBaseResponse(fragment) != null && LeaderBoardListFragment.getBaseResponse(fragment).hasPage()) && LeaderBoardListFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                        LeaderBoardListFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                }
            } catch (JSONException e) {
                // If any item is not a JSON object, the exception skips everything after the loop,
                // so none of this response's parsed rows are added. The loaded flag and the empty
                // check below still run.
                e.printStackTrace();
            }
            LeaderBoardListFragment.setDataLoaded(fragment, true);
            // An empty list on success shows the empty view with no message. Example: a first page
            // returned as [] creates an adapter with zero rows and then shows the empty view.
            if (LeaderBoardListFragment.getLeaderBoardList(fragment).size() == 0) {
                LeaderBoardListFragment.showEmptyView(fragment, true, "");
            }
        }
    }
}
