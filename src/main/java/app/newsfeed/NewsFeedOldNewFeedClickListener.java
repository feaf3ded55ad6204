/*
 * Debounced click listener for the old news feed activity that forwards a tap to the activity's
 * tvNewFeed method. The debounce base class absorbs repeated fast taps so they do not each reach
 * tvNewFeed.
 */
package app.newsfeed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld_ViewBinding;

public class NewsFeedOldNewFeedClickListener extends DebouncingOnClickListener {
    public final NewsFeedActivityOld_ViewBinding binding;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldNewFeedClickListener(NewsFeedActivityOld_ViewBinding binding, NewsFeedActivityOld activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tvNewFeed(view);
    }
}
