/*
 * Re-applies PlayerInsighsActivity's current insights data through its setter, so whatever
 * setInsightsData does on assignment runs again with the same data. The activity comes from the
 * PlayerProfileCallback host.
 */
package app.insights.ui;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

public class RefreshRunnable implements Runnable {
    public final PlayerProfileCallback host;

    public RefreshRunnable(PlayerProfileCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        PlayerInsighsActivity activity = host.activity;
        PlayerInsighsActivity.setInsightsData(activity, PlayerInsighsActivity.getInsightsData(activity));
    }
}
