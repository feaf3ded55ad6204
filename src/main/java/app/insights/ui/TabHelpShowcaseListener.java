/*
 * Reacts to tab help showcase actions. The language action hides the keyboard, dismisses the open
 * showcase and shows the tab help again on the anchor view. An action equal to the anchor's id
 * only dismisses the showcase. Any other id does nothing.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class TabHelpShowcaseListener implements ItemActionListener {
    public final PlayerInsighsActivity activity;
    public final View anchorView;

    public TabHelpShowcaseListener(final PlayerInsighsActivity playerInsighsActivity, final View view) {
        this.activity = playerInsighsActivity;
        this.anchorView = view;
    }

    @Override
    public void onItemAction(int action, View anchor) {
        if (action == R.id.tvShowCaseLanguage) {
            AppUtils.hideKeyboard(activity);
            activity.dismissShowcase();
            PlayerInsighsActivity.showTabHelp(activity, anchorView);
        } else if (action == anchorView.getId()) {
            activity.dismissShowcase();
        }
    }
}
