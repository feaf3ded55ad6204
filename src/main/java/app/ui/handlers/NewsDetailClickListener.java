/*
 * Reveals the news detail content on click by hiding vHide and showing the coordinator layout. It
 * then calls NewsDetailActivity.onContentShown with the activity.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;

import com.orhanobut.logger.Logger;

public class NewsDetailClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public NewsDetailClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.d("ON CLICK");
        // The views are switched before onContentShown runs.
        activity.vHide.setVisibility(View.GONE);
        activity.coordinatorLayout.setVisibility(View.VISIBLE);
        NewsDetailActivity.onContentShown(activity);
    }
}
