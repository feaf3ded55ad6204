/*
 * Shows the filter help on the anchor view for the insights activity, then stores true under
 * "filter_help_insights" in the insights preferences. The flag is written only after
 * showFilterHelp returns, so an exception there leaves it unset.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class FilterHelpRunnable implements Runnable {
    public final PlayerInsighsActivity activity;
    public final View anchorView;

    public FilterHelpRunnable(PlayerInsighsActivity playerInsighsActivity, View view) {
        this.activity = playerInsighsActivity;
        this.anchorView = view;
    }

    @Override
    public void run() {
        PlayerInsighsActivity.showFilterHelp(activity, anchorView);
        PrefsHelper.getPrefs(activity.getApplicationContext(), PrefKeys.INSIGHTS).putBoolean("filter_help_insights", true);
    }
}
