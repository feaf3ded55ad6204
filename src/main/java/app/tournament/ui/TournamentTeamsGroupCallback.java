/*
 * Builds the grouped team list for TournamentTeamFragment from one API response. Teams come from
 * "group_wise_teams", each non-empty group preceded by a header section, or, when that array is
 * absent or empty, from a flat "teams" array. A non-empty result gets a TeamSelectionAdapter plus
 * a TeamItemClickListener for selection; an empty result or an API error shows the empty view.
 */
package app.tournament.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.match.ui.TeamSelectionAdapter;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TeamsSection;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentTeamsGroupCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;

    public TournamentTeamsGroupCallback(TournamentTeamFragment tournamentTeamFragment) {
        this.fragment = tournamentTeamFragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The spinner is turned off and the list shown before branching, so every outcome starts
        // from this state; the null checks skip views the fragment does not hold.
        ProgressBar progressBar = this.fragment.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ViewGroup recyclerView = this.fragment.recyclerView;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (errorResponse == null) {
            com.orhanobut.logger.Logger.d("getTournamentTeamsGroupWise " + baseResponse);
            // teamSections is replaced with a new list on each response, so sections do not
            // accumulate across calls.
            TournamentTeamFragment.setTeamSections(this.fragment, new ArrayList());
            try {
                // The empty view is hidden first and shown again at the end only if no sections
                // were parsed.
                TournamentTeamFragment.callUpdateEmptyView(this.fragment, false);
                JSONObject jsonObject = baseResponse.getJsonObject();
                // Fallback order: group_wise_teams is used if it has at least one entry, otherwise
                // teams if non-empty; when both are missing or empty nothing is added and the
                // empty view is shown below.
                if (jsonObject.optJSONArray("group_wise_teams") == null || jsonObject.optJSONArray("group_wise_teams").length() <= 0) {
                    if (jsonObject.optJSONArray("teams") != null && jsonObject.optJSONArray("teams").length() > 0) {
                        // Flat case: the sections are added with no header row.
                        TournamentTeamFragment.getTeamSections(this.fragment).addAll(TournamentTeamFragment.callParseTeamSections(this.fragment, jsonObject));
                    }
                } else {
                    JSONArray optJSONArray = jsonObject.optJSONArray("group_wise_teams");
                    if (optJSONArray != null) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            ArrayList callParseTeamSections = TournamentTeamFragment.callParseTeamSections(this.fragment, optJSONArray.getJSONObject(i));
                            // Groups that parse to no teams are dropped along with their header;
                            // groups A (3 teams), B (0) and C (2) give header A, 3 teams, header
                            // C, 2 teams.
                            if (callParseTeamSections.size() > 0) {
                                // a header row per group, followed by its teams
                                TournamentTeamFragment.getTeamSections(this.fragment).add(new TeamsSection(true, optJSONArray.getJSONObject(i).optString("group_name")));
                                TournamentTeamFragment.getTeamSections(this.fragment).addAll(callParseTeamSections);
                            }
                        }
                    }
                }
                if (TournamentTeamFragment.getTeamSections(this.fragment).size() > 0) {
                    TournamentTeamFragment.setTeamPresenter(this.fragment, new TeamSelectionAdapter(R.layout.raw_team_data_grid_activity, R.layout.raw_sponsor_pro_header, TournamentTeamFragment.getTeamSections(this.fragment), this.fragment.getActivity(), false));
                    this.fragment.recyclerView.setAdapter(TournamentTeamFragment.getTeamPresenter(this.fragment));
                    // The click listener reaches the presenter through this callback's fragment,
                    // so the presenter must be set on the line above first.
                    this.fragment.recyclerView.addOnItemTouchListener(new TeamItemClickListener(this));
                    // The early return skips the empty-view call below.
                    return;
                }
                TournamentTeamFragment.callUpdateEmptyView(this.fragment, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // API error: the empty view is shown and the list hidden again after being made
            // visible above.
            com.orhanobut.logger.Logger.d("getTournamentTeamsGroupWise err " + errorResponse);
            TournamentTeamFragment.callUpdateEmptyView(this.fragment, true);
            this.fragment.recyclerView.setVisibility(View.GONE);
        }
    }
}
