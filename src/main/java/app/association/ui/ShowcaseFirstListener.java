/*
 * Handles taps on the first showcase step. The language option toggles the showcase language and
 * shows the share help again on the same view. A tap on the anchored view closes the showcase and
 * moves on to the filter help.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowcaseFirstListener implements ItemActionListener{
    public final AssociationDetailActivity activity;
    public final View view;

    public ShowcaseFirstListener(AssociationDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int match, View v) {
        // This branch calls hide without the null check that the branch below has.
        if (match == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.showcaseView.hide();
            AssociationDetailActivity.showShareHelpFor(activity, view);

        } else if (match == view.getId()) {
            if (activity.showcaseView != null)
                activity.showcaseView.hide();

            activity.showFilterHelp();
        }
    }
}
