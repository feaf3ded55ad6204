/*
 * Shows the filter help for the detail activity's filter action view when run. That view must be
 * set before this runs.
 */
package app.association.ui;

import com.norvirex.norvirex.association.AssociationDetailActivity;

public class AssociationZoneRunnable implements Runnable {
    public final AssociationDetailActivity activity;

    public AssociationZoneRunnable(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssociationDetailActivity.showFilterHelpFor(activity, activity.filterActionView);
    }
}
