/*
 * Handles actions from the filter help showcase popup. The language action hides the keyboard,
 * closes the open showcase and shows the filter help again on the anchor view. An action equal to
 * the anchor view's id closes the showcase and opens the filters. Any other action id is ignored.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class FilterHelpShowcaseListener implements ItemActionListener {
    public final PlayerInsighsActivity activity;
    public final View anchorView;

    public FilterHelpShowcaseListener(final PlayerInsighsActivity playerInsighsActivity, final View view) {
        this.activity = playerInsighsActivity;
        this.anchorView = view;
    }

    @Override
    public void onItemAction(int action, View anchor) {
        if (action == R.id.tvShowCaseLanguage) {
            AppUtils.hideKeyboard(activity);
            activity.dismissShowcase();
            PlayerInsighsActivity.showFilterHelp(activity, anchorView);
        } else if (action == anchorView.getId()) {
            activity.dismissShowcase();
            activity.openFilters();
        }
    }
}
