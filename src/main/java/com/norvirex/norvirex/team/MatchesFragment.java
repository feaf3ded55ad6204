/*
 * Shows a player's or a team's matches as cards and opens the tapped match. The filter setters
 * store their values, show the progress bar and post a runnable 400 ms later. The fetch methods
 * enqueue a paged request under the "get_matches" tag, with a callback that holds this fragment.
 * The loading and requesting flags and the last player and team responses are shared with those
 * callbacks, tasks and listeners through the static forwarders. openMatch picks a scoreboard or an
 * upcoming-match screen from the item's type, result and innings.
 */
package com.norvirex.norvirex.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.MatchCardAdapter;
import app.challenges.ClearMatchesRunnable;
import app.challenges.MatchesAdapterClickListener;
import app.challenges.MatchesRefreshTask;
import app.challenges.MatchesRetryTask;
import app.challenges.PlayerMatchesCallback;
import app.challenges.ResetMatchesRunnable;
import app.challenges.TeamMatchesCallback;

import java.util.ArrayList;

/**
 * Lists a player's or a team's matches page by page. Filters are set from outside, and onLoadMoreRequested() decides
 * whether to fetch another page.
 */
public class MatchesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These views are assigned by ButterKnife.bind in onCreateView, so methods that touch them
     * must run after it.
     */
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;

    @BindView(R.id.txt_error)
    public TextView txt_error;

    @BindView(R.id.viewEmpty)
    public View viewEmpty;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public ArrayList<MultipleMatchItem> items = new ArrayList<>();
    public MatchCardAdapter adapter;

    /**
     * These filters are sent with every match request, and teamId must parse as an int for
     * fetchTeamMatches.
     */
    public String teamId, status, season, tournamentId, searchText;
    public String playerId;
    public int matchType;
    /**
     * The last player-matches response; its page tells onLoadMoreRequested whether a next player
     * page exists.
     */
    public BaseResponse playerMatchesResponse;
    /**
     * onLoadMoreRequested() fetches a page only while requesting is false and loading is true. Both fetch methods
     * set the opposite, so both flags must be reset elsewhere before a further page can load.
     */
    public boolean loading;
    /**
     * The last team-matches response; it plays the same paging role for team pages.
     */
    public BaseResponse teamMatchesResponse;
    /**
     * Set true by both fetch methods while a request is in flight.
     */
    public boolean requesting = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout comes from com.norvirex.norvirex.R while the bound ids come from
        // com.norvirex.fcl.R, so both must refer to views in this inflated layout.
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_player_matches, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tap handling is attached only when the host is one of these two activities; in any other
        // host, tapping a card opens nothing.
        if (getActivity() instanceof PlayerProfileActivity ||
                getActivity() instanceof TeamDetailProfileActivity) {
            recyclerView.addOnItemTouchListener(new MatchesAdapterClickListener(this));
        }

        return view;
    }

    public final void openMatch(int position) {
        // position indexes the adapter's current data, so it must be within that list's bounds.
        MultipleMatchItem object = adapter.getData().get(position);

        // type 1 is a live match
        if (object.getType() == 3 ||
                object.getType() == 1) {
            // Both texts are compared ignoring case. An abandoned or walkover match skips this
            // branch and gets a scoreboard only if either team has innings; otherwise it opens the
            // upcoming-match screen.
            if (!object.getMatchResult().equalsIgnoreCase("abandoned") &&
                    !object.getWinby().equalsIgnoreCase("walkover")) {
                Intent openMatch = new Intent(getActivity(), ScoreBoardActivity.class);

                // A live match hides heroes; the other accepted type shows them.
                if (object.getType() == 1)
                    openMatch.putExtra("isLiveMatch", true).putExtra("showHeroes", false);
                else
                    openMatch.putExtra("isLiveMatch", false).putExtra("showHeroes", true);

                openMatch.putExtra("fromMatch", true);

                // The batting-first team is passed as team1, teamId_A and team_A_logo in both
                // branches. For example, if team B batted first, B's name, id and logo fill the
                // A-side extras.
                if (object.getBatFirstTeamId() == object.getTeamAId()) {
                    openMatch.putExtra("team1", object.getTeamA());
                    openMatch.putExtra("team2", object.getTeamB());
                    openMatch.putExtra("teamId_A", object.getTeamAId());
                    openMatch.putExtra("teamId_B", object.getTeamBId());
                    openMatch.putExtra("team_A_logo", object.getTeamALogo());
                    openMatch.putExtra("team_B_logo", object.getTeamBLogo());
                } else {
                    openMatch.putExtra("team1", object.getTeamB());
                    openMatch.putExtra("team2", object.getTeamA());
                    openMatch.putExtra("teamId_A", object.getTeamBId());
                    openMatch.putExtra("teamId_B", object.getTeamAId());
                    openMatch.putExtra("team_A_logo", object.getTeamBLogo());
                    openMatch.putExtra("team_B_logo", object.getTeamALogo());
                }

                openMatch.putExtra("groundName", object.getGroundName());

                // The scoreboard reads "match_id", while the upcoming screen below uses "matchId".
                openMatch.putExtra("match_id", object.getMatchId());
                startActivity(openMatch);
                AppUtils.applyTransition(getActivity(), true);
            } else if ((object.getTeamAInnings() != null &&
                    object.getTeamAInnings().size() > 0) ||
                    object.getTeamBInnings() != null && object.getTeamBInnings().size() > 0) {
                //innings available
                Intent openMatch = new Intent(getActivity(), ScoreBoardActivity.class);

                openMatch.putExtra("isLiveMatch", false).putExtra("showHeroes", true);

                openMatch.putExtra("fromMatch", true);

                if (object.getBatFirstTeamId() == object.getTeamAId()) {
                    openMatch.putExtra("team1", object.getTeamA());
                    openMatch.putExtra("team2", object.getTeamB());
                    openMatch.putExtra("teamId_A", object.getTeamAId());
                    openMatch.putExtra("teamId_B", object.getTeamBId());
                    openMatch.putExtra("team_A_logo", object.getTeamALogo());
                    openMatch.putExtra("team_B_logo", object.getTeamBLogo());
                } else {
                    openMatch.putExtra("team1", object.getTeamB());
                    openMatch.putExtra("team2", object.getTeamA());
                    openMatch.putExtra("teamId_A", object.getTeamBId());
                    openMatch.putExtra("teamId_B", object.getTeamAId());
                    openMatch.putExtra("team_A_logo", object.getTeamBLogo());
                    openMatch.putExtra("team_B_logo", object.getTeamALogo());
                }

                openMatch.putExtra("groundName", object.getGroundName());

                openMatch.putExtra("match_id", object.getMatchId());
                startActivity(openMatch);
                AppUtils.applyTransition(getActivity(), true);
            } else {
                // Here teams are passed in stored A/B order, not batting order, together with the
                // tournament id.
                Intent upcoming = new Intent(getActivity(), UpcomingMatchInfoActivityKt.class);
                upcoming.putExtra("matchId", object.getMatchId());
                upcoming.putExtra("team1", object.getTeamA());
                upcoming.putExtra("team2", object.getTeamB());
                upcoming.putExtra("team_A", object.getTeamAId());
                upcoming.putExtra("team_B", object.getTeamBId());
                upcoming.putExtra("tournament_id", object.getTournamentId());

                startActivity(upcoming);
            }

        } else {
            // Any type other than 1 or 3 opens the upcoming-match screen, whatever the result.
            Intent upcoming = new Intent(getActivity(), UpcomingMatchInfoActivityKt.class);
            upcoming.putExtra("matchId", object.getMatchId());
            upcoming.putExtra("team1", object.getTeamA());
            upcoming.putExtra("team2", object.getTeamB());
            upcoming.putExtra("team_A", object.getTeamAId());
            upcoming.putExtra("team_B", object.getTeamBId());
            upcoming.putExtra("tournament_id", object.getTournamentId());

            startActivity(upcoming);
        }
    }

    /**
     * Stores every filter, including match type and player id, and shows the progress bar. This
     * must therefore run after onCreateView. ClearMatchesRunnable is posted 400 ms later on the
     * calling thread's looper.
     */
    public void setMatchFilters(int matchType, String teamId, String status,
                                String season, String tournamentId, String searchText,
                                String playerId) {
        this.matchType = matchType;
        this.teamId = teamId;
        this.status = status;
        this.season = season;
        this.tournamentId = tournamentId;
        this.searchText = searchText;
        this.playerId = playerId;
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ClearMatchesRunnable(this), 400);
    }

    /**
     * Leaves matchType and playerId as they were, and posts ResetMatchesRunnable instead.
     */
    public void setTeamFilters(String teamId, String status, String season, String tournamentId,
                               String searchText) {
        this.teamId = teamId;
        this.status = status;
        this.season = season;
        this.tournamentId = tournamentId;
        this.searchText = searchText;

        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ResetMatchesRunnable(this), 400);
    }

    public final void fetchPlayerMatches(Long nextPage, Long dateTime) {
        // While loading is true, the state onLoadMoreRequested() needs to page, the progress bar is left as is.
        // Otherwise it is shown.
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        requesting = true;
        // Any earlier error text is hidden each time a request starts.
        txt_error.setVisibility(View.GONE);

        // PlayerMatchesCallback gets this fragment to handle the response.
        ApiCallManager.enqueue("get_matches",
                NorviRex.apiClient.getPlayerMatches(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), matchType, teamId, status, season,
                        tournamentId, searchText, playerId, nextPage, dateTime),
                new PlayerMatchesCallback(this));
    }

    /**
     * Passing false hides only the container and leaves the image and title as last set. Passing
     * true sets the empty-card image, uses desc as the title and hides the detail text.
     */
    public final void showEmptyState(boolean show, String desc) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.tournament_match_empty_card);
            tvTitle.setText(desc);
            tvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The player and team checks run one after the other on every call. Example: with both
        // flags idle and a player page that has a next page, the player page is fetched. The team
        // check then sees requesting true and loading false, so it posts MatchesRetryTask after
        // 1500 ms.
        if (!requesting && loading && playerMatchesResponse != null &&
                playerMatchesResponse.hasPage() && playerMatchesResponse.getPage().hasNextPage()) {
            fetchPlayerMatches(playerMatchesResponse.getPage().getNextPage(),
                    playerMatchesResponse.getPage().getDatetime());
        } else {
            // When the player check fails, MatchesRefreshTask runs 1500 ms later.
            new Handler().postDelayed(new MatchesRefreshTask(this), 1500);
        }

        if (!requesting && loading && teamMatchesResponse != null &&
                teamMatchesResponse.hasPage() && teamMatchesResponse.getPage().hasNextPage()) {
            fetchTeamMatches(teamMatchesResponse.getPage().getNextPage(),
                    teamMatchesResponse.getPage().getDatetime());
        } else {
            new Handler().postDelayed(new MatchesRetryTask(this), 1500);
        }
    }

    public final void fetchTeamMatches(Long nextPage, Long dateTime) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        requesting = true;
        txt_error.setVisibility(View.GONE);

        // teamId must hold a decimal integer, because Integer.parseInt throws otherwise before the
        // call is enqueued.
        ApiCallManager.enqueue("get_matches",
                NorviRex.apiClient.getTeamMatches(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), Integer.parseInt(teamId), status,
                        season, tournamentId, searchText, nextPage, dateTime),
                new TeamMatchesCallback(this));
    }

    // Static forwarders the callbacks, tasks and listeners of this tab call.
    public static String getStatus(MatchesFragment f) { return f.status; }
    /**
     * Several forwarders touch the same field: isLoadMore, setLoading and setDataLoaded use
     * loading, and setLoadMore and setRequesting use requesting. getPreviousResponse returns the
     * player response, just as getPlayerMatchesResponse does.
     */
    public static boolean isLoadMore(MatchesFragment f) { return f.loading; }
    public static void setLoading(MatchesFragment f, boolean loading) { f.loading = loading; }
    public static void setDataLoaded(MatchesFragment f, boolean loaded) { f.loading = loaded; }
    public static void setRequesting(MatchesFragment f, boolean requesting) { f.requesting = requesting; }
    public static void setLoadMore(MatchesFragment f, boolean requesting) { f.requesting = requesting; }
    public static BaseResponse getPreviousResponse(MatchesFragment f) { return f.playerMatchesResponse; }
    public static BaseResponse getPlayerMatchesResponse(MatchesFragment f) { return f.playerMatchesResponse; }
    public static void setPlayerMatchesResponse(MatchesFragment f, BaseResponse response) { f.playerMatchesResponse = response; }
    public static BaseResponse getBaseResponse(MatchesFragment f) { return f.teamMatchesResponse; }
    public static void setBaseResponse(MatchesFragment f, BaseResponse response) { f.teamMatchesResponse = response; }
    public static void showEmptyState(MatchesFragment f, boolean show, String desc) { f.showEmptyState(show, desc); }
    public static void showEmptyView(MatchesFragment f, boolean show, String desc) { f.showEmptyState(show, desc); }
    public static void fetchPlayerMatches(MatchesFragment f, Long nextPage, Long dateTime) { f.fetchPlayerMatches(nextPage, dateTime); }
    public static void fetchTeamMatches(MatchesFragment f, Long nextPage, Long dateTime) { f.fetchTeamMatches(nextPage, dateTime); }
    public static void openMatch(MatchesFragment f, int position) { f.openMatch(position); }
}
