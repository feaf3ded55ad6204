package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

public class AssociationAboutRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationAboutRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a filter count view the blank-stat text is shown; without one the about data is
        // fetched.
        if (activity.filterCountView != null) {
            activity.shareView.setAboutData(activity.filterCountView,activity.getResources().getString(R.string.association_about_blank_stat));
        } else {
            activity.fetchAboutData();
        }
    }
}
