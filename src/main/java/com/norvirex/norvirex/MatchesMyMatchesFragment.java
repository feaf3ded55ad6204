/*
 * Lists the signed-in user's own matches, one server page at a time, behind pull-to-refresh and
 * load-more. loadMatchesDelayed and applyFilter lead to fetchMatches, which stores the filters and
 * enqueues "get_my_matches" with a MyMatchesCallback. The callback turns the JSON page into items,
 * then either replaces or extends the list, building the adapter on the first page. A refresh
 * repeats the stored filters from the first page, while load-more asks for the next page and
 * datetime taken from the last response. The static scoring helper is replaced by each new view
 * and released in onDestroy only by the instance that made it.
 */
package com.norvirex.norvirex;

import android.app.Activity;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.match.ui.MatchItemListener;
import app.match.ui.ResumeScoringManager;
import app.ui.handlers.MatchCardAdapter;
import app.ui.handlers.MatchItemClickListener;
import app.ui.handlers.SignUpRedirectClickListener;

/**
 * The "my matches" tab: the signed-in user's own matches, filtered by location, tournament, ball
 * type and match type, paged with load-more and refreshed by pull. A logged-out user sees a sign
 * up prompt instead of the list.
 */
public class MatchesMyMatchesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MatchItemListener {

    /**
     * Shared scoring helper of the newest view: a tapped live or upcoming match goes through its
     * scoring token check.
     */
    public static ResumeScoringManager resumeScoringManager;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView txt_error;
    /** Shown over the list: the sign up prompt to a logged-out user, or the no-match message. */
    public View vHide;
    public Button btnAction;
    public MatchCardAdapter adapter;
    public ArrayList<MultipleMatchItem> matches = new ArrayList<>();
    public MultipleMatchItem selectedItem;
    /**
     * Holds the last successful response; load-more reads the next page and datetime from it.
     */
    public BaseResponse response;
    /**
     * Set by fetchMatches and cleared by the callback, so refresh and load-more do not start a
     * second request while one is running.
     */
    public boolean isRequesting = false;
    /**
     * Remembered by fetchMatches so that refresh and load-more repeat the same filters; null means
     * that filter is not applied.
     */
    public String locationIds = null, tournamentIds = null, ballTypes = null, matchTypes = null;

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment.
     */
    public MatchesMyMatchesFragment() {
    }

    public static MatchCardAdapter getAdapter(MatchesMyMatchesFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches_live, container, false);
        recyclerView = view.findViewById(com.norvirex.fcl.R.id.rvMatches);
        progressBar = view.findViewById(com.norvirex.fcl.R.id.progressBar);
        mSwipeRefreshLayout = view.findViewById(com.norvirex.fcl.R.id.swipeLayout);
        txt_error = view.findViewById(com.norvirex.fcl.R.id.txt_error);
        vHide = view.findViewById(com.norvirex.fcl.R.id.viewEmpty);
        btnAction = view.findViewById(com.norvirex.fcl.R.id.btnAction);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Each new view replaces the static helper, with this instance passed as its navigator,
        // which onDestroy compares against.
        resumeScoringManager = new ResumeScoringManager(getActivity(), inflater, this);

        // A logged-out user gets the prompt in place of the list, and loadMatchesDelayed also
        // returns early, so no request is made.
        if (NorviRex.getInstance().isLoggedOut()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            vHide.setVisibility(View.VISIBLE);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(getString(R.string.please_login_msg));
            btnAction.setOnClickListener(new SignUpRedirectClickListener(this));
        } else {
            vHide.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Loads the first page with the given filters 300 ms later; null means no filter.
     */
    public void loadMatchesDelayed(final String locationIds, final String tournamentIds, final String ballTypes, final String matchTypes) {
        // Returning here also keeps the spinner hidden for logged-out users.
        if (NorviRex.getInstance().isLoggedOut()) {
            return;
        }
        // The spinner stays up until the callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        // A null page and datetime ask for the first page, and replace set to true starts the list
        // over.
        new Handler().postDelayed(() -> fetchMatches(locationIds, tournamentIds, ballTypes, matchTypes, null, null, true), 300);
    }

    public void applyFilter(String cityIds, String ballTypes, String inningTypes, String tournamentIds) {
        // The caller's arguments are put in a different order: tournament ids go second.
        loadMatchesDelayed(cityIds, tournamentIds, ballTypes, inningTypes);
    }

    public void fetchMatches(String locationIds, String tournamentIds, String ballTypes, String matchTypes, Long page, Long datetime, boolean replace) {
        // The filters are stored before the request is sent, so a later refresh uses them even if
        // this request fails.
        this.locationIds = locationIds;
        this.tournamentIds = tournamentIds;
        this.ballTypes = ballTypes;
        this.matchTypes = matchTypes;
        isRequesting = true;
        // Old messages are hidden first; the callback shows whichever message the new outcome
        // needs.
        txt_error.setVisibility(View.GONE);
        vHide.setVisibility(View.GONE);
        // Apart from the filters, page and datetime, every argument is fixed here.
        ApiCallManager.enqueue("get_my_matches", NorviRex.apiClient.getMatches(AppUtils.getUserId(getActivity()), NorviRex.getInstance().getAuthToken(),
                0, -1, -1, String.valueOf(-1), ballTypes, "-1", locationIds, matchTypes, null, null, tournamentIds, page, datetime),
                new MyMatchesCallback(this, replace));
    }

    @Override
    public void onRefresh() {
        // During a running request the refresh spinner is stopped without sending a second
        // request.
        if (!isRequesting) {
            fetchMatches(locationIds, tournamentIds, ballTypes, matchTypes, null, null, true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more needs all of these: no request running, a stored response, page info, and a
        // next page. If any is missing, including a request still running, load-more is ended on
        // the adapter.
        if (!isRequesting && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            fetchMatches(locationIds, tournamentIds, ballTypes, matchTypes, response.getPage().getNextPage(), response.getPage().getDatetime(), false);
        } else if (adapter != null) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the scoring helper.
        if (resultCode == Activity.RESULT_OK && resumeScoringManager != null) {
            resumeScoringManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are always passed on, because the helper may have asked for them.
        if (resumeScoringManager != null) {
            resumeScoringManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_my_matches");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Only the instance whose view made the shared helper resets and releases it.
        if (resumeScoringManager != null && resumeScoringManager.navigator == this) {
            resumeScoringManager.resetMatchData();
            resumeScoringManager = null;
        }
        super.onDestroy();
    }

    /**
     * After the scoring check the match opens on its scoreboard.
     */
    @Override
    public void onMatchItemSelected(int position, NewsFeed.Match match, MultipleMatchItem item) {
        // A null item, or a fragment no longer attached to an activity, opens nothing.
        if (item == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), com.norvirex.norvirex.scorecard.ScoreBoardActivity.class);
        // Type 1 opens as a live match; every other type opens with heroes shown.
        intent.putExtra("isLiveMatch", item.getType() == 1);
        intent.putExtra("fromMatch", true);
        intent.putExtra("showHeroes", item.getType() != 1);
        intent.putExtra("team1", item.getTeamA());
        intent.putExtra("team2", item.getTeamB());
        intent.putExtra("teamId_A", item.getTeamAId());
        intent.putExtra("teamId_B", item.getTeamBId());
        intent.putExtra("team_A_logo", item.getTeamALogo());
        intent.putExtra("team_B_logo", item.getTeamBLogo());
        intent.putExtra("groundName", item.getGroundName());
        intent.putExtra("match_id", item.getMatchId());
        intent.putExtra("is_match_player", true);
        // The result of request code 99 comes back to onActivityResult, which hands successful
        // ones to the scoring helper.
        startActivityForResult(intent, 99);
    }

    /**
     * Fills the list from one page of matches; replace starts the list over.
     */
    public static class MyMatchesCallback extends CallbackAdapter {
        public final MatchesMyMatchesFragment fragment;
        public final boolean replace;

        public MyMatchesCallback(MatchesMyMatchesFragment fragment, boolean replace) {
            this.fragment = fragment;
            this.replace = replace;
        }

        @Override
        public void onApiResponse(ErrorResponse err, BaseResponse response) {
            // A fragment that has left its activity ignores the response, since the views and
            // getString would need that activity.
            if (fragment.getActivity() == null || !fragment.isAdded()) {
                return;
            }
            // Cleared before any outcome is checked, so an error or a parse failure still allows
            // the next request.
            fragment.isRequesting = false;
            fragment.progressBar.setVisibility(View.GONE);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            // On error, load-more is marked failed, and the message appears only when the list is
            // empty, so loaded items stay on screen.
            if (err != null) {
                if (fragment.adapter != null) {
                    fragment.adapter.loadMoreFail();
                }
                if (fragment.matches.isEmpty()) {
                    fragment.txt_error.setText(err.getMessage());
                    fragment.txt_error.setVisibility(View.VISIBLE);
                }
                return;
            }
            ArrayList<MultipleMatchItem> page = new ArrayList<>();
            try {
                // Null data counts as an empty page. The Gson array is turned into org.json
                // through its text form so that each element can build a MultipleMatchItem.
                JsonArray data = (JsonArray) response.getData();
                JSONArray array = new JSONArray(data == null ? "[]" : data.toString());
                for (int i = 0; i < array.length(); i++) {
                    page.add(new MultipleMatchItem(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (fragment.adapter != null) {
                    fragment.adapter.loadMoreFail();
                }
                if (fragment.matches.isEmpty()) {
                    fragment.txt_error.setText(fragment.getString(R.string.something_wrong));
                    fragment.txt_error.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Stored only after parsing succeeds, so a failed page does not move load-more
            // forward.
            fragment.response = response;
            // A refresh or a first load clears the list; load-more appends to it.
            if (replace) {
                fragment.matches.clear();
            }
            fragment.matches.addAll(page);
            // A new adapter is built on the first page, or when the RecyclerView holds a different
            // adapter, for example after the view was recreated.
            if (fragment.adapter == null || fragment.recyclerView.getAdapter() != fragment.adapter) {
                fragment.adapter = new MatchCardAdapter(fragment.getActivity(), fragment.matches, true);
                fragment.adapter.setEnableLoadMore(true);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.recyclerView.addOnItemTouchListener(new MatchItemClickListener(fragment));
                fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
            } else {
                // Otherwise the existing adapter gets the updated list and the pending load-more
                // is marked done.
                fragment.adapter.setNewData(fragment.matches);
                fragment.adapter.loadMoreComplete();
            }
            // No page info, or a next page of 0, ends load-more. The adapter is never null here,
            // because the branch above creates it.
            if (!response.hasPage() || response.getPage().getNextPage() == 0) {
                fragment.adapter.loadMoreEnd(true);
            }
            // An empty result after this page shows the blank state and hides its detail line.
            if (fragment.matches.isEmpty()) {
                fragment.vHide.setVisibility(View.VISIBLE);
                ((ImageView) fragment.vHide.findViewById(R.id.ivImage)).setImageResource(R.drawable.my_match_blank_state);
                ((TextView) fragment.vHide.findViewById(R.id.tvTitle)).setText(fragment.getString(R.string.matches_blank_stat));
                fragment.vHide.findViewById(R.id.tvDetail).setVisibility(View.GONE);
            }
        }
    }
}
