/*
 * Forwards every click on the view it is attached to to NewsFeedDetailActivity.handleViewClick;
 * the clicked view is not passed on, so the same handling runs whichever view carries this
 * listener.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

/**
 * View click listener that forwards the click to NewsFeedDetailActivity.
 */
public class NewsFeedDetailViewClickListener implements View.OnClickListener {

    public final NewsFeedDetailActivity activity;

    public NewsFeedDetailViewClickListener(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsFeedDetailActivity.handleViewClick(activity);
    }
}
