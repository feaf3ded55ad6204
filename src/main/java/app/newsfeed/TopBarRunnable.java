/*
 * Runnable that, when run, shows the top bar help on NewsFeedActivityOld anchored on its rvTopBar
 * view.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class TopBarRunnable implements Runnable {
    public final NewsFeedActivityOld activity;

    public TopBarRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsFeedActivityOld.showTopBarHelp(activity, activity.rvTopBar);
    }
}
