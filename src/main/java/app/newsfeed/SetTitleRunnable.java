/*
 * Run after a delay by NewsFeedDetailLoadCallback, copies the text of the title view in the detail
 * list's first row into the activity title.
 */
package app.newsfeed;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

public class SetTitleRunnable implements Runnable {
    public final NewsFeedDetailLoadCallback callback;

    public SetTitleRunnable(NewsFeedDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NewsFeedDetailActivity activity = callback.activity;
        TextView tvTitle = (TextView) activity.adapter.getViewByPosition(activity.recycleFeed, 0, R.id.tvTitle);
        // The view is null when row 0 is not bound yet, in which case the title is left unchanged.
        if (tvTitle != null) {
            callback.activity.setTitle(tvTitle.getText().toString());
        }
    }
}
