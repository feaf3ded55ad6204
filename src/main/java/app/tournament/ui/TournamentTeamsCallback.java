/*
 * Loads a page of tournament teams into TournamentTeamFragment's grid, leaving out the team whose
 * id equals TournamentTeamFragment.getTeamId(). The first response creates a
 * TeamListSelectionAdapter with the fragment as its load-more listener; later responses replace
 * the list or append a page depending on refresh. Paging ends when the first response has no page
 * info, or when a later one reports a next page of 0. Exceptions while handling a response go
 * through finishFailedLoad, which resets the paging flags and updates the empty view from the
 * teams held; an API error shows the empty view outright.
 */
package app.tournament.ui;

import android.view.View;

import app.match.ui.TeamListSelectionAdapter;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentTeamsCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;
    /**
     * Only consulted once the adapter exists; true replaces the list, false appends the page.
     */
    public final boolean refresh;

    public TournamentTeamsCallback(TournamentTeamFragment tournamentTeamFragment, boolean refresh) {
        this.fragment = tournamentTeamFragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        this.fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse == null) {
            // Stored before parsing because the paging checks below read it back with
            // getLastResponse.
            TournamentTeamFragment.setLastResponse(this.fragment, baseResponse);
            com.orhanobut.logger.Logger.d("JSON " + baseResponse);
            try {
                JSONArray jsonArray = baseResponse.getJsonArray();
                ArrayList arrayList = new ArrayList();
                // A null or empty array yields an empty page, which still goes through the adapter
                // logic below.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Team team = new Team(jsonObject);
                        // Teams whose id equals the static getTeamId() are skipped; if it returns
                        // 12, a page with ids 10, 12 and 15 adds only 10 and 15.
                        if (TournamentTeamFragment.getTeamId() != team.getPk_teamID()) {
                            arrayList.add(team);
                        }
                    }
                }
                // No adapter yet means a first load: a new teams list is created and the adapter
                // is built over it.
                if (TournamentTeamFragment.getTeamAdapter(this.fragment) == null) {
                    TournamentTeamFragment.setTeams(this.fragment, new ArrayList());
                    TournamentTeamFragment.getTeams(this.fragment).clear();
                    TournamentTeamFragment.getTeams(this.fragment).addAll(arrayList);
                    TournamentTeamFragment.setTeamAdapter(this.fragment, new TeamListSelectionAdapter(R.layout.raw_team_data_grid_activity, TournamentTeamFragment.getTeams(this.fragment), this.fragment.getActivity(), false));
                    TournamentTeamFragment.getTeamAdapter(this.fragment).setEnableLoadMore(true);
                    this.fragment.recyclerView.setAdapter(TournamentTeamFragment.getTeamAdapter(this.fragment));
                    this.fragment.recyclerView.setNestedScrollingEnabled(true);
                    TournamentTeamFragment tournamentTeamFragment = this.fragment;
                    // The fragment receives load-more callbacks from the RecyclerView to request
                    // further pages.
                    TournamentTeamFragment.getTeamAdapter(tournamentTeamFragment).setOnLoadMoreListener(tournamentTeamFragment, tournamentTeamFragment.recyclerView);
                    // loadMoreEnd(true) runs at once only when a response exists but has no page info.
                    if (!(TournamentTeamFragment.getLastResponse(this.fragment) == null || TournamentTeamFragment.getLastResponse(this.fragment).hasPage())) {
                        TournamentTeamFragment.getTeamAdapter(this.fragment).loadMoreEnd(true);
                    }
                } else {
                    if (this.refresh) {
                        // Refresh: the adapter's data and the fragment's teams are cleared and
                        // refilled, and setNewData is given the freshly parsed arrayList, with
                        // load-more switched back on.
                        TournamentTeamFragment.getTeamAdapter(this.fragment).getData().clear();
                        TournamentTeamFragment.getTeams(this.fragment).clear();
                        TournamentTeamFragment.getTeams(this.fragment).addAll(arrayList);
                        TournamentTeamFragment.getTeamAdapter(this.fragment).setNewData(arrayList);
                        TournamentTeamFragment.getTeamAdapter(this.fragment).setEnableLoadMore(true);
                    } else {
                        // Append path: the page goes to the adapter, and loadMoreComplete ends
                        // this load-more round.
                        TournamentTeamFragment.getTeamAdapter(this.fragment).addData((Collection<Team>) arrayList);
                        TournamentTeamFragment.getTeamAdapter(this.fragment).loadMoreComplete();
                    }
                    // Paging ends only when page info exists with a next page of 0; page info with
                    // next page 3 leaves load-more open, and a missing response or page skips the
                    // call.
                    if (!(TournamentTeamFragment.getLastResponse(this.fragment) == null || !TournamentTeamFragment.getLastResponse(this.fragment).hasPage() || TournamentTeamFragment.getLastResponse(this.fragment).getPage().getNextPage() != 0)) {
                        TournamentTeamFragment.getTeamAdapter(this.fragment).loadMoreEnd(true);
                    }
                }
                // The flags are reset after every parsed response so the next scroll can start
                // another request.
                TournamentTeamFragment.setHasMorePages(this.fragment, true);
                TournamentTeamFragment.setLoadingPage(this.fragment, false);
                // isAdded() guards the empty-view update in case the response arrives after the
                // fragment is detached; the view shows when the teams list is empty and hides
                // otherwise.
                if (this.fragment.isAdded()) {
                    if (TournamentTeamFragment.getTeams(this.fragment).size() == 0) {
                        TournamentTeamFragment.callUpdateEmptyView(this.fragment, true);
                    } else {
                        TournamentTeamFragment.callUpdateEmptyView(this.fragment, false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                finishFailedLoad();
            } catch (Exception exception) {
                exception.printStackTrace();
                finishFailedLoad();
            }
        } else {
            // API error: the paging flags are reset and the empty view is shown without checking
            // whether teams are already loaded.
            TournamentTeamFragment.setHasMorePages(this.fragment, true);
            TournamentTeamFragment.setLoadingPage(this.fragment, false);
            TournamentTeamFragment.callUpdateEmptyView(this.fragment, true);
        }
    }

    /**
     * Shared recovery after an exception: resets the flags, ends the current load-more round if an
     * adapter exists, and, while the fragment is attached, shows the empty view only when the
     * teams list is null or empty.
     */
    private void finishFailedLoad() {
        TournamentTeamFragment.setHasMorePages(this.fragment, true);
        TournamentTeamFragment.setLoadingPage(this.fragment, false);
        if (TournamentTeamFragment.getTeamAdapter(this.fragment) != null) {
            TournamentTeamFragment.getTeamAdapter(this.fragment).loadMoreComplete();
        }
        if (this.fragment.isAdded()) {
            TournamentTeamFragment.callUpdateEmptyView(this.fragment, TournamentTeamFragment.getTeams(this.fragment) == null || TournamentTeamFragment.getTeams(this.fragment).size() == 0);
        }
    }
}
