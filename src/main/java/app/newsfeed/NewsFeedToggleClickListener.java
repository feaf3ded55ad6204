/*
 * Click listener that calls NewsFeedActivity.animateDrawer with false for the activity, whichever
 * view was tapped.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedToggleClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public NewsFeedToggleClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewsFeedActivity.animateDrawer(activity, false);
    }
}
