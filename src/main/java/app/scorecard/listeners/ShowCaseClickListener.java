/*
 * Reacts to taps in the scoreboard showcase popup. Tapping the language item opens the language
 * dialog, closes the showcase and then shows the share help tip anchored to the view given at
 * construction.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class ShowCaseClickListener implements ItemActionListener {
    public final ScoreBoardActivity activity;
    public final View view;

    public ShowCaseClickListener(ScoreBoardActivity scoreBoardActivity, View anchorView) {
        activity = scoreBoardActivity;
        view = anchorView;
    }

    @Override
    public void onItemAction(int viewId, View view) {
        // Any other view id is ignored.
        switch (viewId) {
            case R.id.tvShowCaseLanguage:
                AppUtils.showLanguageDialog(activity);
                activity.dismissShowcase();
                activity.showShareHelpTip(this.view);
                break;
        }
    }
}
