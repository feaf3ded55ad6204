/*
 * Item touch handler for the news list, built by NewsListCallback and reaching NewsFragment
 * through that callback's fragment field. A tap on a row opens NewsDetailActivity for the item's
 * news id. A tap on the share icon inside a row builds a share link and passes the row's share
 * area to shareNews.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.NewsFragment;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class NewsItemClickListener extends OnItemClickListener {
    public final NewsListCallback newsListener;

    public NewsItemClickListener(NewsListCallback listener) {
        this.newsListener = listener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        if (view.getId() == R.id.imgShare) {
            // The row's lnrShare view and its news item are stored on the fragment before
            // shareNews runs.
            newsListener.fragment.shareView = NewsFragment.getNewsAdapter(newsListener.fragment).getViewByPosition(newsListener.fragment.rvNews, position, R.id.lnrShare);
            NewsFeed.News newsData = (NewsFeed.News) NewsFragment.getNewsAdapter(newsListener.fragment).getData().get(position);
            newsListener.fragment.selectedNews = newsData;
            // The link path is the news id, then the city (or the international string when the
            // city is empty), then the title. The next step swaps every space for a hyphen, so id
            // 12, city New Delhi and title Big Win end in 12/New-Delhi/Big-Win.
            NewsFragment.setShareText(newsListener.fragment, "https://cricket-portal.example/cricket-news/" + newsData.getNewsId() + "/" + (AppUtils.isEmptyString(newsData.getCityName()) ? newsListener.fragment.getString(R.string.international) : newsData.getCityName()) + "/" + newsData.getTitle());
            NewsFragment.setShareText(newsListener.fragment, NewsFragment.getShareText(newsListener.fragment).replace(" ", "-"));
            NewsFragment.shareNews(newsListener.fragment, newsListener.fragment.shareView);
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(newsListener.fragment.getActivity(), NewsDetailActivity.class);
        // The adapter's data is cast to ArrayList, and the news id is the only extra sent to the
        // detail screen.
        intent.putExtra("newsId", ((NewsFeed.News) ((ArrayList) adapter.getData()).get(position)).getNewsId());
        newsListener.fragment.startActivity(intent);
        // The fragment's activity is passed here, since a fragment cannot serve as the activity
        // argument.
        AppUtils.startFragmentActivityTransition(newsListener.fragment.getActivity(), true);
    }
}
