/*
 * On click, scrolls the insights screen to the top, expands the app bar, then opens the filter, in
 * that order.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

public class ExpandAppBarClickListener implements View.OnClickListener {
    public final PlayerInsighsActivity activity;

    public ExpandAppBarClickListener(PlayerInsighsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerInsighsActivity.scrollToTop(activity);
        activity.appBarLayout.setExpanded(true);
        PlayerInsighsActivity.openFilter(activity);
    }
}
