/*
 * Drives the scoreboard's showcase tour. Switching language dismisses the showcase and shows the
 * chat tip again on the stored view. Tapping that view, or Next, dismisses it and moves on to the
 * settings help if needed. Skip only dismisses, so the tour ends there, and other ids are ignored.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;
import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class TourShowcaseListener implements ItemActionListener {
    public final ScoreBoardActivity activity;
    public final View view;

    public TourShowcaseListener(ScoreBoardActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View v) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.dismissShowcase();
            activity.showChatHelpTip(view);
        } else if (id == view.getId()) {
            activity.dismissShowcase();
            activity.showSettingsHelpIfNeeded();
        } else if (id == R.id.btnNext) {
            activity.dismissShowcase();
            activity.showSettingsHelpIfNeeded();
        } else if (id == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
