/*
 * Shows a player's badges in a three-column grid, loaded page by page. setPlayerDetails stores the
 * player and filters, shows the progress bar and posts a BadgesResetRunnable 400 ms later.
 * loadBadgesPage enqueues the request under the "get_badges" key with a BadgesCallback, and onStop
 * cancels calls under that key. Paging follows the award list: onLoadMoreRequested fetches the
 * next page only when the flags and lastResponse allow it, and otherwise posts a
 * BadgesAutoLoadRunnable. The static forwarders at the end give the callback and runnables access
 * to its state.
 */
package com.norvirex.norvirex.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.PlayerData;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import app.badge.ui.GamificationBadgeAdapter;
import app.award.listeners.BadgesAutoLoadRunnable;
import app.award.listeners.BadgesCallback;
import app.award.listeners.BadgesResetRunnable;

import java.util.ArrayList;

public class BadgesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;

    /**
     * loadBadgesPage sets loadingMore true and isLoading false; onLoadMoreRequested requests
     * another page only when the pair is the opposite.
     */
    public boolean loadingMore = false;
    public boolean isLoading;
    public GamificationBadgeAdapter adapter;
    /**
     * Supplies the next page number and datetime; while it is null, no further page is requested.
     */
    public BaseResponse lastResponse;
    public ArrayList<Gamification> badges = new ArrayList<>();
    public String teamId, seriesId, matchId, tournamentId;
    public int playerId;
    /**
     * Stored by setPlayerDetails and read through the static getPlayer.
     */
    public PlayerData player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_player_matches, container, false);
        ButterKnife.bind(this, rootView);
        // Three badges per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return rootView;
    }

    @Override
    public void onStop() {
        // Cancels any request still in flight under "get_badges", the key loadBadgesPage uses,
        // before the fragment stops.
        ApiCallManager.cancelCall("get_badges");
        super.onStop();
    }

    @Override
    public void onLoadMoreRequested() {
        // Logs only whether the last response has a next page, not the loading flags.
        Logger.d("LOAD MORE " + (lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()));
        // Request the next page only when idle and the last response has one
        if (!loadingMore && isLoading && lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
            loadBadgesPage(Long.valueOf(lastResponse.getPage().getNextPage()), Long.valueOf(lastResponse.getPage().getDatetime()));
        } else {
            // Each call that fails the check posts another runnable, 1500 ms later.
            new Handler().postDelayed(new BadgesAutoLoadRunnable(this), 1500);
        }
    }

    public final void loadBadgesPage(Long nextPageUrl, Long dateTime) {
        // isLoading is false by default, so the first call shows the progress bar.
        if (!isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The flags flip before the request, so a load-more request that arrives meanwhile takes
        // the delayed path.
        isLoading = false;
        loadingMore = true;
        txt_error.setVisibility(View.GONE);

        // The request sends only the player id, page and datetime.
        ApiCallManager.enqueue("get_badges", NorviRex.apiClient.getPlayerBadges(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerId,
                nextPageUrl, dateTime), new BadgesCallback(this));
    }

    /**
     * Like the award list's version, but with the badge placeholder image.
     */
    public final void showEmptyState(boolean show, String errorMsg) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.badge_blank_stat);
            tvTitle.setText(errorMsg);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Uses progressBar, so it must run after onCreateView has bound the views.
     */
    public void setPlayerDetails(int playerId, String teamId, String seriesId, String matchId, String tournamentId, PlayerData player) {
        this.playerId = playerId;
        this.teamId = teamId;
        this.seriesId = seriesId;
        this.matchId = matchId;
        this.tournamentId = tournamentId;
        this.player = player;

        progressBar.setVisibility(View.VISIBLE);
        // new Handler() needs a Looper on the calling thread; each call posts its own runnable.
        new Handler().postDelayed(new BadgesResetRunnable(this), 400);
    }

    // Static forwarders the callbacks and runnables of this fragment call.
    public static PlayerData getPlayer(BadgesFragment f) { return f.player; }
    public static ArrayList<Gamification> getBadges(BadgesFragment f) { return f.badges; }
    public static boolean isLoading(BadgesFragment f) { return f.isLoading; }
    public static void setLoading(BadgesFragment f, boolean loading) { f.isLoading = loading; }
    public static void setLoadingMore(BadgesFragment f, boolean loadingMore) { f.loadingMore = loadingMore; }
    public static BaseResponse getLastResponse(BadgesFragment f) { return f.lastResponse; }
    public static void setLastResponse(BadgesFragment f, BaseResponse response) { f.lastResponse = response; }
    public static void showEmptyState(BadgesFragment f, boolean show, String errorMsg) { f.showEmptyState(show, errorMsg); }
    public static void loadBadges(BadgesFragment f, Long nextPage, Long dateTime) { f.loadBadgesPage(nextPage, dateTime); }
}
