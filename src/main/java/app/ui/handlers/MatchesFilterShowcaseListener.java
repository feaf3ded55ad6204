/*
 * Handles taps inside the matches filter showcase. The language item opens language selection,
 * hides the showcase, and then shows filter help anchored to the stored view. A tap on that view
 * itself only hides the showcase, and other item ids are ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class MatchesFilterShowcaseListener implements ItemActionListener {
    public final View view;
    public final MatchesActivity activity;

    public MatchesFilterShowcaseListener(MatchesActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int itemId, View itemView) {
        if (itemId == R.id.tvShowCaseLanguage) {
            AppUtils.openLanguageSelection(activity);
            activity.hideShowcase();
            MatchesActivity.showFilterHelp(activity, view);

        } else if (itemId == view.getId()) {
            activity.hideShowcase();
        }

    }
}
