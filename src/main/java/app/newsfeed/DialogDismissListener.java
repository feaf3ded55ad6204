/*
 * When the action on a Flashbar is tapped, tells the activity's update manager to complete the
 * update and then dismisses the bar.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class DialogDismissListener implements com.andrognito.flashbar.Flashbar.OnActionTapListener {
    public final NewsFeedActivity activity;

    public DialogDismissListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionTapped(com.andrognito.flashbar.Flashbar dialog) {
        activity.updateManager.completeUpdate();
        dialog.dismiss();
    }
}
