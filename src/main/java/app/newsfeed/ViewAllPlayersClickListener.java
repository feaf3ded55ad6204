/*
 * Click handler that passes each tap on its view to ViewAllPlayerActivity.runInitViews for the
 * stored activity.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;

public class ViewAllPlayersClickListener implements View.OnClickListener {
    public final ViewAllPlayerActivity activity;

    public ViewAllPlayersClickListener(ViewAllPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewAllPlayerActivity.runInitViews(activity);
    }
}
