/*
 * Closes the player insights screen by finishing its activity when the attached view is clicked.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

public class CloseActivityClickListener implements View.OnClickListener {
    public final PlayerInsighsActivity activity;

    public CloseActivityClickListener(PlayerInsighsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
