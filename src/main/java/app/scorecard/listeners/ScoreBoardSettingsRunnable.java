package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

/**
 * Posted so the toolbar lookup happens after action_settings exists. The view is kept on the
 * activity for the showcase. Without that view (menu_refresh holds no Settings) the guide goes on to
 * Share's step.
 */
public class ScoreBoardSettingsRunnable implements Runnable {
    public final ScoreBoardActivity activity;

    public ScoreBoardSettingsRunnable(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsMenuView = activity.toolbar.findViewById(R.id.action_settings);
        if (activity.settingsMenuView == null)
            activity.showShareHelp();
        activity.showSettingsHelp(activity.settingsMenuView);
    }
}
