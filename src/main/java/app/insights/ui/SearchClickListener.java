/*
 * Click handler that asks SelectPlayerActivity to launch its search whenever the view it is
 * attached to is tapped.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.SelectPlayerActivity;

public class SearchClickListener implements View.OnClickListener {
    public final SelectPlayerActivity activity;

    public SearchClickListener(final SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectPlayerActivity.launchSearch(activity);
    }
}
