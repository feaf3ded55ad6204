/*
 * On a toolbar click, sets the collapsing toolbar title to a single space, then shows the details
 * when the activity's insights list has entries and hides them when it is empty.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

public class ToolbarClickListener implements View.OnClickListener {
    public final PlayerInsighsActivity activity;

    public ToolbarClickListener(final PlayerInsighsActivity playerInsighsActivity) {
        activity = playerInsighsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.collapsing_toolbar.setTitle(" ");
        if (PlayerInsighsActivity.getInsightsList(activity).size() > 0) {
            activity.showDetails();
        } else {
            activity.hideDetails();
        }
    }
}
