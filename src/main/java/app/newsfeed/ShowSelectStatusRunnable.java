/*
 * Shows the activity's warning asking the user to select a status at the top of the screen.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ShowSelectStatusRunnable implements Runnable {
    public final NewsFeedActivityOld activity;
    public ShowSelectStatusRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showWarning(activity,activity.getString(R.string.select_status_on_top));
    }
}
