/*
 * Handles taps on the filter showcase step. The language option toggles the showcase language and
 * shows the filter help again on the same view. A tap on the anchored view closes the showcase and
 * opens the filter screen.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowcaseSecondListener implements ItemActionListener {
    public final AssociationDetailActivity activity;
    public final View view;

    public ShowcaseSecondListener(AssociationDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int match, View v) {
        // This branch calls hide without the null check that the branch below has.
        if (match == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.showcaseView.hide();
            AssociationDetailActivity.showFilterHelpFor(activity, view);
        } else if (match == view.getId()) {
            if (activity.showcaseView != null)
                activity.showcaseView.hide();

            activity.openFilter();
        }
    }
}
