/*
 * On any click, turns off the reset-list setting of the older news feed activity.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class ResetListClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;

    public ResetListClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsFeedActivityOld.setResetListEnabled(activity, false);
    }
}
