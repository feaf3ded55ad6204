package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import d.j.a.c.a.e.b_2;
import d.n.a.e_2;

/**
 * Logs failures of the app update check.
 */
public class AppUpdateFailureListener implements b_2 {

    public final NewsFeedActivity activity;

    public AppUpdateFailureListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Update failures are only logged; nothing is retried and nothing is shown to the user.
     */
    @Override
    public void onFailure(Exception e) {
        e_2.a(" update err" + e.getMessage());
        e.printStackTrace();
    }
}
