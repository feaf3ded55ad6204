/*
 * Lists a tournament's matches page by page from the get_tournament_matches API call, filtered by
 * status ids and team ids. The host either pushes data through setTournamentData or, if nothing
 * was pushed, onActivityCreated pulls it from a TournamentMatchesActivity or MainActivity. Once
 * the view is bound, that data triggers a posted MatchesRefreshTask. loadMatches resets the list,
 * the stored response and the adapters, then asks for the first page. onLoadMoreRequested asks for
 * the next page using the page number and datetime of the last stored response. Responses go to
 * TournamentMatchesCallback, and the static accessors let such helpers read and write this
 * fragment's private paging state.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import app.tournament.ui.MatchesRefreshTask;
import app.tournament.ui.MatchesReloadTask;
import app.tournament.ui.TournamentMatchesCallback;
import app.tournament.ui.TournamentMatchesItemListener;
import app.ui.handlers.MatchCardAdapter;

/**
 * Matches page of a tournament: the tournament's matches in pages, filtered by the status and team
 * ids the host activity hands in, with an add-matches button for the tournament's admins.
 */
public class TournamentMatchesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.btnAction)
    public Button btnAddTeam;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Both adapter fields are cleared together in loadMatches; this class never assigns them a
     * value.
     */
    public MatchCardAdapter adapter;
    public MatchCardAdapter matchAdapter;
    public boolean isTournamentAdmin;
    /**
     * Taken from the tournament when there is one. Otherwise it comes from the
     * TournamentMatchesActivity host or, in onActivityCreated, from the MainActivity host.
     */
    public int tournamentId;
    /**
     * Copied from the status ids in setTournamentData; loadMatches changes primaryFilter but not
     * this field.
     */
    public String selectedFilter = "";
    public int filterCount;

    private final ArrayList<MultipleMatchItem> matchList = new ArrayList<>();
    private TournamentModel tournament;
    private BaseResponse baseResponse;
    /**
     * Status ids; an empty string is sent to the API as -1.
     */
    private String primaryFilter = "";
    /**
     * Team ids; an empty string is sent as "-1".
     */
    private String secondaryFilter = "";
    private int tournamentStatus;
    /**
     * False from the moment a request is sent until setDataLoaded sets it. Meanwhile,
     * onLoadMoreRequested starts no further request.
     */
    private boolean dataLoaded;
    /**
     * Starts true, and is read and changed only through isFirstLoad and setFirstLoad.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_matches, container, false);
        // Fills every @BindView field from this view; it must run before the RecyclerView is used.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new TournamentMatchesItemListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host pushes its data through setTournamentData when this page is selected; a page
        // opened on its own reads the tournament from the activity it sits in.
        if (tournament == null && getActivity() instanceof TournamentMatchesActivity) {
            TournamentMatchesActivity activity = (TournamentMatchesActivity) getActivity();
            setTournamentData(activity.tournament, activity.canManage, activity.selectedStatusIds, activity.selectedTeamIds,
                    activity.tournamentStatus, activity.filterCount);
        } else if (tournament == null && getActivity() instanceof MainActivity) {
            // A MainActivity host passes no admin right and status 0, so the add button never
            // shows there. tournamentId is set first because setTournamentData keeps it when
            // tournamentModel is null.
            MainActivity activity = (MainActivity) getActivity();
            tournamentId = activity.tournamentId;
            setTournamentData(activity.tournamentModel, false, activity.selectedStatusIds, activity.selectedTeamIds, 0, activity.filterCount);
        }
    }

    /**
     * Takes the host's tournament, admin right and filters, and reloads the first page with them.
     */
    public void setTournamentData(TournamentModel tournament, boolean canManage, String statusIds, String teamIds,
                                  int tournamentStatus, int filterCount) {
        this.tournament = tournament;
        this.isTournamentAdmin = canManage;
        // Null ids become "", which requestMatches turns into the API's -1.
        this.primaryFilter = statusIds == null ? "" : statusIds;
        this.secondaryFilter = teamIds == null ? "" : teamIds;
        this.selectedFilter = this.primaryFilter;
        this.tournamentStatus = tournamentStatus;
        this.filterCount = filterCount;
        // With a null tournament, a TournamentMatchesActivity host supplies its tournamentId; in
        // any other host the previous id stays.
        if (tournament != null) {
            tournamentId = tournament.getTournamentId();
        } else if (getActivity() instanceof TournamentMatchesActivity) {
            tournamentId = ((TournamentMatchesActivity) getActivity()).tournamentId;
        }
        // Before onCreateView the view is not bound, so the data is only stored. Posting on the
        // current thread's looper runs the refresh after this call returns, not inside it.
        if (recyclerView != null) {
            new Handler().post(new MatchesRefreshTask(this));
        }
    }

    /**
     * Loads the first page of matches for the given status ids; the team ids stay as set.
     */
    public void loadMatches(String statusIds) {
        primaryFilter = statusIds == null ? "" : statusIds;
        // A new first page builds a new adapter over the fragment's list (see the callback).
        matchList.clear();
        // Dropping the stored response stops onLoadMoreRequested from asking for a page of the
        // previous query.
        baseResponse = null;
        adapter = matchAdapter = null;
        // Detaching the adapter keeps the old matches off screen while the list is empty.
        recyclerView.setAdapter(null);
        showEmptyView(this, false);
        // The empty view stays hidden and the progress bar shows until a response arrives.
        progressBar.setVisibility(View.VISIBLE);
        requestMatches(null, null, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests a page only when the last request has finished, a response with paging exists,
        // and its next page is above 0. For example, nextPage 3 requests page 3 with that
        // response's datetime. In any other case, including a request still in flight, it posts a
        // MatchesReloadTask if an adapter exists, and otherwise does nothing.
        if (dataLoaded && baseResponse != null && baseResponse.hasPage() && baseResponse.getPage().getNextPage() > 0) {
            requestMatches(baseResponse.getPage().getNextPage(), baseResponse.getPage().getDatetime(), true);
        } else if (matchAdapter != null) {
            new Handler().post(new MatchesReloadTask(this));
        }
    }

    private void requestMatches(Long page, Long datetime, boolean loadMore) {
        // Cleared before sending, so no further page request starts while this one is out.
        dataLoaded = false;
        // The tag matches the one onStop cancels. The tournament id is sent as a string, and page
        // and datetime are null for a first page.
        ApiCallManager.enqueue("get_tournament_matches",
                NorviRex.apiClient.getMatches(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                        AppUtils.isEmptyString(primaryFilter) ? -1 : primaryFilter,
                        -1, -1, AppUtils.isEmptyString(secondaryFilter) ? String.valueOf(-1) : secondaryFilter,
                        null, null, null, String.valueOf(tournamentId), null, null,
                        null, page, datetime),
                new TournamentMatchesCallback(this, loadMore));
    }

    /**
     * Opens match setup for this tournament, with the tournament picked.
     */
    @OnClick(R.id.btnAction)
    public void addMatch() {
        // Does nothing when detached or when no tournament was handed in, as with a MainActivity
        // host whose tournamentModel is null.
        if (getActivity() == null || tournament == null) {
            return;
        }
        ArrayList<TournamentModel> tournaments = new ArrayList<>();
        tournaments.add(tournament);
        Intent intent = new Intent(getActivity(), StartMatchSelectionActivity.class);
        // The tournament goes as a one-item list, together with the from-tournament flag.
        intent.putParcelableArrayListExtra("tournaments", tournaments);
        intent.putExtra("is_from_tournament", true);
        startActivity(intent);
        AppUtils.startActivityAnimation(getActivity(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending request under the same tag that requestMatches used.
        ApiCallManager.cancelCall("get_tournament_matches");
    }

    /**
     * A live (type 1) or past match opens its scoreboard.
     */
    public static void openScorecard(TournamentMatchesFragment fragment, MultipleMatchItem item) {
        Intent intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
        // Every type other than 1 opens the scoreboard as not live.
        intent.putExtra("isLiveMatch", item.getType() == 1);
        intent.putExtra("fromMatch", true);
        intent.putExtra("showHeroes", true);
        intent.putExtra("team1", item.getTeamA());
        intent.putExtra("team2", item.getTeamB());
        intent.putExtra("teamId_A", item.getTeamAId());
        intent.putExtra("teamId_B", item.getTeamBId());
        intent.putExtra("team_A_logo", item.getTeamALogo());
        intent.putExtra("team_B_logo", item.getTeamBLogo());
        intent.putExtra("groundName", item.getGroundName());
        intent.putExtra("match_id", item.getMatchId());
        fragment.startActivity(intent);
        AppUtils.markMatchOpened(fragment.getActivity(), true);
    }

    /**
     * The empty view tells an admin of an unfinished tournament to add matches.
     */
    public static void showEmptyView(TournamentMatchesFragment fragment, boolean show) {
        // Until ButterKnife has bound the view, viewEmpty is null and the call does nothing.
        if (fragment.viewEmpty == null) {
            return;
        }
        fragment.viewEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            fragment.tvTitle.setText(fragment.getString(R.string.matches_blank_stat));
            // For example, an admin with tournamentStatus 2 sees the button. An admin with status
            // 3, or a non-admin with any status, does not.
            boolean canAdd = fragment.isTournamentAdmin && fragment.tournamentStatus != 3;
            fragment.btnAddTeam.setText("Add Matches");
            fragment.btnAddTeam.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the live list rather than a copy, the same one loadMatches clears.
     */
    public static ArrayList<MultipleMatchItem> getMatchList(TournamentMatchesFragment fragment) {
        return fragment.matchList;
    }

    public static BaseResponse getBaseResponse(TournamentMatchesFragment fragment) {
        return fragment.baseResponse;
    }

    /**
     * The stored response is what onLoadMoreRequested reads for the next page number and datetime.
     */
    public static void setBaseResponse(TournamentMatchesFragment fragment, BaseResponse response) {
        fragment.baseResponse = response;
    }

    /**
     * Setting true lets load-more request pages again; requestMatches sets it back to false.
     */
    public static void setDataLoaded(TournamentMatchesFragment fragment, boolean loaded) {
        fragment.dataLoaded = loaded;
    }

    public static boolean isFirstLoad(TournamentMatchesFragment fragment) {
        return fragment.firstLoad;
    }

    public static void setFirstLoad(TournamentMatchesFragment fragment, boolean firstLoad) {
        fragment.firstLoad = firstLoad;
    }

    public static String getPrimaryFilter(TournamentMatchesFragment fragment) {
        return fragment.primaryFilter;
    }

    public static String getSecondaryFilter(TournamentMatchesFragment fragment) {
        return fragment.secondaryFilter;
    }

    /**
     * Compared with 3 in showEmptyView to hide the add button.
     */
    public static int getTournamentStatus(TournamentMatchesFragment fragment) {
        return fragment.tournamentStatus;
    }
}
