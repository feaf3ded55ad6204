/*
 * Shows one page of match commentary in a pull-to-refresh list. onCreateView binds the views and
 * reads the match, team and innings ids from the arguments. loadCommentary stores those ids with
 * the out and boundary filters and enqueues the request, and CommentaryCallback receives the
 * result. onRefresh repeats the last request with the stored values, and onStop cancels it through
 * the same per-page tag.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;

import app.match.ui.CommentaryAdapter;
import app.ui.handlers.CommentaryCallback;
import app.ui.handlers.CommentaryPlayClickListener;

/**
 * One page of a match's commentary (all balls, wickets only or boundaries only) for one innings:
 * the pager gives match_id, teamId and current_inning; the page keeps its filter and refreshes on
 * a pull.
 */
public class CommentaryDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView txt_error;
    public CommentaryAdapter commentaryAdapter;

    public String matchId;
    public String teamId;
    public String inning;
    public String isOut;
    public String isBoundary;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commentary_detail, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        txt_error = view.findViewById(R.id.txt_error);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps on commentary rows are handled by a touch listener on the list rather than by the
        // adapter.
        recyclerView.addOnItemTouchListener(new CommentaryPlayClickListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Without arguments the ids stay null until the five-argument loadCommentary sets them.
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
            teamId = getArguments().getString("teamId");
            inning = getArguments().getString("current_inning");
        }
        return view;
    }

    /** Loads the innings the page was opened with, under the given filters. */
    public void loadCommentary(String isOut, String isBoundary) {
        // Uses the ids read in onCreateView, so it must run after the view exists.
        loadCommentary(matchId, teamId, inning, isOut, isBoundary);
    }

    public void loadCommentary(String matchId, String teamId, String inning, String isOut, String isBoundary) {
        this.matchId = matchId;
        this.teamId = teamId;
        this.inning = inning;
        this.isOut = isOut;
        this.isBoundary = isBoundary;
        // During a pull the swipe layout's own spinner is showing, so the progress bar appears
        // only on loads that did not start with a pull.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        txt_error.setVisibility(View.GONE);
        // The tag includes the page's "position" argument, so each pager page has its own call;
        // for example, position 2 gives "get_commentary_2", the tag onStop cancels.
        ApiCallManager.enqueue("get_commentary_" + getArguments().getInt("position"), NorviRex.apiClient.getCommentary(
                AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), matchId, teamId, inning, isOut, isBoundary),
                new CommentaryCallback(this));
    }

    @Override
    public void onRefresh() {
        // Repeats the last request with the same filters.
        loadCommentary(matchId, teamId, inning, isOut, isBoundary);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Missing arguments map to position 0, which gives the tag "get_commentary_0".
        ApiCallManager.cancelCall("get_commentary_" + (getArguments() == null ? 0 : getArguments().getInt("position")));
    }
}
