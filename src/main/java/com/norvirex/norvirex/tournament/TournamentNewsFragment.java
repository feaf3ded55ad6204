/*
 * Pages tournament news, or association news after setAssociationMode(true), into a single-column
 * list. loadNews chooses the endpoint from isAssociationNews and hands the fragment to
 * TournamentNewsCallback. The static accessors at the end of the class give that callback the
 * stored response, the paging flags, newsList and showEmptyState. The blank view starts hidden and
 * appears only when showEmptyState(true) is called. newsList is created in onActivityCreated.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.NewsFeedAdapter;
import app.tournament.ui.NewsItemClickListener;
import app.tournament.ui.NewsLoadMoreRunnable;
import app.tournament.ui.TournamentNewsCallback;
import app.tournament.ui.YourNewsPremiumClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Shows tournament or association news in a single-column list, paged the same way as media
 * through onLoadMoreRequested().
 */
public class TournamentNewsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "tournamentId" intent extra and 0 when that extra is absent. Only the
     * tournament request uses it.
     */
    public int tournamentId=0;
    public ArrayList<NewsFeed.News> newsList;
    @BindView(com.norvirex.norvirex.R.id.rvTournamentNews)
    public RecyclerView recyclerView;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.btnAction)
    public Button btnAction;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public boolean isLoading = false;
    public boolean hasMorePages = false;
    /**
     * The last response. onLoadMoreRequested takes the next page number and the datetime from it.
     */
    public BaseResponse response;
    /**
     * setAssociationMode sets this to null before reloading, and nothing else in this class
     * assigns it.
     */
    public NewsFeedAdapter newsListener;
    /**
     * Selects the association endpoint in loadNews. While false, the tournament endpoint is used.
     */
    public boolean isAssociationNews = false;

    @Override
    public void onLoadMoreRequested() {
        // Both flags must allow it and the stored page must report a next page. For example, next
        // page 2 gives loadNews(2, thatDatetime, false).
        if (!isLoading && hasMorePages) {
            if (response != null && response.hasPage() && response.getPage().hasNextPage()) {
                Logger.d("onLoadMoreRequested");
                loadNews(response.getPage().getNextPage(), response.getPage().getDatetime(), false);
                return;
            }
        }
        // No further page to fetch: end the load-more state after a short delay
        new Handler().postDelayed(new NewsLoadMoreRunnable(this), 1500);
    }

    /**
     * Adds no scroll listener. It attaches NewsItemClickListener as an item touch listener and is
     * called once, from onCreateView.
     */
    public final void setupScrollListener() {
        recyclerView.addOnItemTouchListener(new NewsItemClickListener(this));
    }

    public void refreshData() {
        progressBar.setVisibility(View.VISIBLE);
        loadNews(null, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournament_news, container, false);
        ButterKnife.bind(this, view);

        Intent intent = getActivity().getIntent();
        tournamentId = intent.getIntExtra("tournamentId", 0);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        setupScrollListener();
        // Keeps the blank view hidden until a load decides otherwise.
        showEmptyState(false);

        return view;
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_tournament_media");
        // Cancels pending requests under both tags, including the tag that loadNews uses.
        ApiCallManager.cancelCall("get-all-local-news");
        super.onStop();
    }

    /**
     * Touches progressBar, so the view must already be bound. Switching mode reloads from a null
     * page and datetime, with the full progress bar shown.
     */
    public void setAssociationMode(boolean associationMode) {
        progressBar.setVisibility(View.VISIBLE);
        this.isAssociationNews = associationMode;
        newsListener = null;
        loadNews(null, null, false);
    }

    /**
     * Has no attachment check. A null activity falls back to the general title with the button
     * hidden.
     */
    public final void showEmptyState(boolean show) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            boolean tournamentMatchFlow = false;
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity) {
                tournamentMatchFlow = ((TournamentMatchesActivity) getActivity()).canManage;
            }
            // The management title and the button appear only under TournamentMatchesActivity with
            // canManage true.
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity && tournamentMatchFlow) {
                btnAction.setVisibility(View.VISIBLE);
                tvTitle.setText(com.norvirex.norvirex.R.string.news_blank_stat);
            } else {
                tvTitle.setText(com.norvirex.norvirex.R.string.news_blank_stat_general);
                btnAction.setVisibility(View.GONE);
            }
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.news_blank_state);
            btnAction.setText(com.norvirex.norvirex.R.string.learn_more);
            tvDetail.setVisibility(View.GONE);
            btnAction.setOnClickListener(new YourNewsPremiumClickListener(this));
        }
    }

    public void loadNews(Long page, Long datetime, final boolean scrollToBottom) {
        // Load-more calls arrive with hasMorePages true and so skip the full progress bar. First
        // loads and mode switches show it.
        if (!hasMorePages) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hasMorePages = false;
        isLoading = true;
        showEmptyState(false);
        // Association news and tournament news share the same request tag
        ApiCallManager.enqueue("get-all-local-news",
                isAssociationNews
                ? NorviRex.apiClient.getAssociationNews(AppUtils.getUserToken(getActivity()), NorviRex.getInstance().getAuthToken(), GlobalConstant.ASSOCIATION_ID, page, datetime)
                : NorviRex.apiClient.getTournamentNews(AppUtils.getUserToken(getActivity()), NorviRex.getInstance().getAuthToken(), "-1",
                    tournamentId, page, datetime),
                new TournamentNewsCallback(this, scrollToBottom));
    }

    // Static forms of the members, as the news callback calls them.
    public static BaseResponse getResponse(TournamentNewsFragment f) { return f.response; }
    public static void setResponse(TournamentNewsFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<NewsFeed.News> getNewsList(TournamentNewsFragment f) { return f.newsList; }
    public static void setHasMorePages(TournamentNewsFragment f, boolean hasMore) { f.hasMorePages = hasMore; }
    public static void setLoading(TournamentNewsFragment f, boolean loading) { f.isLoading = loading; }
    public static void callShowEmptyState(TournamentNewsFragment f, boolean show) { f.showEmptyState(show); }
}
