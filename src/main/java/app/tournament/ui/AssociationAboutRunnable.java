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
        // Loaded details are shown on the about page at once; otherwise they are fetched, and the
        // detail callback fills the page.
        if (activity.detailObject != null) {
            activity.aboutUsFragment.setAboutData(activity.detailObject,activity.getResources().getString(R.string.association_about_blank_stat));
        } else {
            activity.loadAssociationDetail();
        }
    }
}
