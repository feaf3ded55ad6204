/*
 * Shows one paged news list in a RecyclerView, loaded over the network, and lets a card be shared
 * as an image. onCreateView reads the tab from the "position" argument and loads the first page.
 * loadNews clears loadingComplete and enqueues a request whose NewsListCallback receives this
 * fragment and the refresh flag. The callbacks and listeners reach the shared fields (adapter,
 * list, last reply, share text) through the static methods at the end. Swipe refresh and load-more
 * both wait on loadingComplete, and onStop cancels the request by its tag.
 */
package com.norvirex.norvirex;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.NewsFeed;

import java.util.ArrayList;

import app.ui.handlers.NewsFeedAdapter;
import app.ui.handlers.NewsFirstItemRunnable;
import app.ui.handlers.NewsListCallback;
import app.ui.handlers.NewsPermissionClickListener;
import app.ui.handlers.NewsShowcaseListener;
import widget.popup.ShowcaseView;

/**
 * One tab of the news listing: local news of the chosen city (tab 0) or international news
 * (tab 1), paged, with pull to refresh and sharing of a news card as an image.
 */
public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView rvNews;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ProgressBar progressBar;
    public View viewEmpty;
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvDetail;

    /**
     * Null until set through setNewsAdapter, which is why onLoadMoreRequested checks it before
     * ending load-more.
     */
    public NewsFeedAdapter newsAdapter;
    public ArrayList<NewsFeed.News> newsList = new ArrayList<>();
    /**
     * The last list reply. Its page data gives the nextPage and datetime for the following
     * request, and while it is null no further page is asked for.
     */
    public BaseResponse baseResponse;
    /** Cleared while a page is requested; paging waits until the reply sets it again. */
    public boolean loadingComplete = true;
    /**
     * The card that onRequestPermissionsResult renders when request 102 is granted. It must be
     * laid out with a non-zero size for shareCardImage to produce an image.
     */
    public View shareView;
    public NewsFeed.News selectedNews;
    public String shareText = "";
    public ShowcaseView showcaseView;
    /**
     * Tab index from the arguments: 0 gives local news and anything else international. It also
     * forms the request tag, so each tab's request has its own tag.
     */
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        rvNews = rootView.findViewById(R.id.recycle_news);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        viewEmpty = rootView.findViewById(R.id.viewEmpty);
        ivImage = rootView.findViewById(R.id.ivImage);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDetail = rootView.findViewById(R.id.tvDetail);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        position = getArguments() != null ? getArguments().getInt("position", 0) : 0;
        // First page: no page cursor and no refresh, so the progress bar shows while the list is
        // still empty.
        loadNews(null, null, false);
        return rootView;
    }

    /** 0 asks for the city's local news, any other tab for international news. */
    public final void loadNews(Long nextPage, Long datetime, boolean refresh) {
        // Only a first load into an empty list shows the progress bar; a pull to refresh or a
        // later page does not show it here.
        if (newsList.isEmpty() && !refresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Cleared before enqueueing, which blocks a swipe refresh as well as paging until the flag
        // is set again.
        loadingComplete = false;
        // The city comes from the host activity's "cityId" extra, and is 0 when the fragment has
        // no activity or the extra is missing.
        int cityId = getActivity() != null ? getActivity().getIntent().getIntExtra("cityId", 0) : 0;
        // The tag joins the name with the tab, e.g. "get_news_list1" for international news, and
        // onStop cancels by that same tag. nextPage and datetime are null for the first page and
        // for a refresh.
        ApiCallManager.enqueue("get_news_list" + position, NorviRex.apiClient.getLocalNewsList(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), position == 0 ? "local" : "international", cityId, nextPage, datetime),
                new NewsListCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        // A refresh starts only when no request is pending; otherwise the gesture is dropped and
        // its spinner turned off at once.
        if (loadingComplete) {
            loadNews(null, null, true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Another page is asked for only when idle and when the last reply reports a page that has
        // a next one. That reply's nextPage and datetime become the new cursor.
        if (loadingComplete && baseResponse != null && baseResponse.hasPage() && baseResponse.getPage().hasNextPage()) {
            loadNews(Long.valueOf(baseResponse.getPage().getNextPage()), Long.valueOf(baseResponse.getPage().getDatetime()), false);
        } else if (newsAdapter != null) {
            // Any other case, including a request still in flight, ends load-more on the adapter;
            // true asks it to hide the load-more view.
            newsAdapter.loadMoreEnd(true);
        }
    }

    /** After the first page shows, points the share help at the first card once. */
    public void onNewsLoaded() {
        // The flag is written before the guide is posted, so the guide is offered only once even
        // if it never appears. It runs after 1000 ms.
        if (getActivity() != null && !PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREF).getBoolean("key_news_item_help", false)) {
            PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREF).putBoolean("key_news_item_help", true);
            new Handler().postDelayed(new NewsFirstItemRunnable(this), 1000);
        }
    }

    public final void showItemHelp(View view) {
        if (!isAdded() || view == null) {
            return;
        }
        if (showcaseView != null) {
            showcaseView.hide();
        }
        showcaseView = new ShowcaseView(getActivity(), view);
        // Taps on the highlighted card go to NewsShowcaseListener along with that card.
        showcaseView.setTitle(AppUtils.getFormattedString(getActivity(), R.string.share))
                .setDescription(AppUtils.getFormattedString(getActivity(), R.string.help_share_news))
                .setLanguage(AppUtils.getFormattedString(getActivity(), R.string.guide_language))
                .setDismissOnTouch(true).setOverlayEnabled(true)
                .setViewClickListener(view.getId(), new NewsShowcaseListener(this, view));
        showcaseView.show();
    }

    public final void showEmptyView(boolean show, String message) {
        if (!show) {
            // Hiding leaves the image and texts as they were. Showing sets the blank-state image,
            // puts the message in the title and hides the detail line.
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.news_blank_state);
            tvTitle.setText(message);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /** Shares the card as an image once writing to storage is allowed. */
    public final void shareCard(View view) {
        if (view == null) {
            return;
        }
        // Below API 23 storage permission is granted at install, so only newer versions check it
        // at run time.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareCardImage(view);
        } else {
            AppUtils.showPermissionDialog(getActivity(), R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new NewsPermissionClickListener(this));
        }
    }

    public final void shareCardImage(View view) {
        try {
            // The bitmap matches the view's current size: a 1080 by 600 card takes 1080 × 600 × 4
            // = 2,592,000 bytes in ARGB_8888. A view with zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            AppUtils.shareImage(getActivity(), bitmap, shareText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 102 with its first result granted shares shareView; every other result goes
        // to the base class.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareCardImage(shareView);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_news_list" + position);
        super.onStop();
    }

    // Static forms the news callbacks and listeners call.
    public static void setLoadingComplete(NewsFragment f, boolean complete) { f.loadingComplete = complete; }
    public static NewsFeedAdapter getNewsAdapter(NewsFragment f) { return f.newsAdapter; }
    public static void setNewsAdapter(NewsFragment f, NewsFeedAdapter adapter) { f.newsAdapter = adapter; }
    public static ArrayList<NewsFeed.News> getNewsList(NewsFragment f) { return f.newsList; }
    public static void setEmptyView(NewsFragment f, boolean show, String message) { f.showEmptyView(show, message); }
    public static BaseResponse getBaseResponse(NewsFragment f) { return f.baseResponse; }
    public static void setBaseResponse(NewsFragment f, BaseResponse response) { f.baseResponse = response; }
    public static void showItemShowcase(NewsFragment f, View view) { f.showItemHelp(view); }
    public static String getShareText(NewsFragment f) { return f.shareText; }
    public static void setShareText(NewsFragment f, String text) { f.shareText = text; }
    public static void shareNews(NewsFragment f, View view) { f.shareCard(view); }
    public static SwipeRefreshLayout getRefreshLayout(NewsFragment f) { return f.mSwipeRefreshLayout; }
}
