/*
 * Shows the share help anchored on the toolbar's share action view when run. The action must be in
 * the toolbar, or the lookup finds nothing.
 */
package app.association.ui;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.fcl.R;

public class ShareActionRunnable implements Runnable {
    public final AssociationDetailActivity activity;

    public ShareActionRunnable(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssociationDetailActivity.showShareHelpFor(activity, activity.toolbar.findViewById(R.id.action_share));
    }
}
