/*
 * Routes taps inside the scoreboard showcase guide by the id passed as positionInGroup, moving the
 * guide to its next step or closing it.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ScoreBoardShowCaseListener implements ItemActionListener {
    public final ScoreBoardActivity activity;
    public final View view;

    public ScoreBoardShowCaseListener(ScoreBoardActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The checks run in order, so an id matching the language item takes that branch even if it
     * also equals the stored view's id. The language choice reopens the settings step on the
     * stored view. The stored view's id and Next both move to the share step. Skip only closes the
     * guide, and other ids do nothing.
     */
    @Override
    public void onItemAction(int positionInGroup, View view1) {
        //apply here action for all tag you have set in show case view.
        if (positionInGroup == R.id.tvShowCaseLanguage) {
            AppUtils.showLanguageSelection(activity);

            activity.dismissShowcase();
            activity.showSettingsHelp(view);
        } else if (positionInGroup == view.getId()) {
            activity.dismissShowcase();
            activity.showShareHelp();
        } else if (positionInGroup == R.id.btnNext) {
            activity.dismissShowcase();
            activity.showShareHelp();
        } else if (positionInGroup == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
