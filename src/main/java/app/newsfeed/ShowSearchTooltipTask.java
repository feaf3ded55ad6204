/*
 * When run, looks up the toolbar's action_search view and passes it to
 * NewsFeedActivityOld.showSearchHelp. The lookup happens at run time, so the toolbar must already
 * hold that item.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

public class ShowSearchTooltipTask implements Runnable {
    public final NewsFeedActivityOld oldActivity;

    public ShowSearchTooltipTask(final NewsFeedActivityOld oldActivity) {
        this.oldActivity = oldActivity;
    }

    @Override
    public void run() {
        NewsFeedActivityOld.showSearchHelp(oldActivity, oldActivity.toolbar.findViewById(R.id.action_search));
    }
}
