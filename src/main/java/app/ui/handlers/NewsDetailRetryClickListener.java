/*
 * On tap, when a network is available, shows the collapsing toolbar again, hides the placeholder
 * view and reloads the news detail. Without a network the tap does nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;

import com.norvirex.android.util.AppUtils;

/**
 * Shows the news content again when the hidden view is tapped
 */
public class NewsDetailRetryClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public NewsDetailRetryClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.collapsing_toolbar.setVisibility(View.VISIBLE);
            activity.vHide.setVisibility(View.GONE);
            NewsDetailActivity.loadNewsDetail(activity);
        }
    }
}
