/*
 * When run, looks up the toolbar's share action view, keeps it on the activity as shareHelpView
 * and passes it to showShareHelpTip. findViewById returns null if the toolbar has no such view.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

public class ScoreBoardShareRunnable implements Runnable {
    public final ScoreBoardActivity activity;

    public ScoreBoardShareRunnable(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareHelpView = activity.toolbar.findViewById(R.id.action_share);
        activity.showShareHelpTip(activity.shareHelpView);
    }
}
