package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class AssociationRefreshRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationRefreshRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is on screen: it asks for its tournaments (with the years checked in the
        // filter), the flags showFragment cleared are set again, and the menu is rebuilt last so
        // it sees them.
        if (activity.listFragment != null && activity.listFragment.getActivity() != null)
            activity.listFragment.search(activity.associationId, activity.filterIds);
        activity.filterMenuVisible = true;
        activity.menuRefreshed = true;
        activity.fragmentReady = true;
        activity.invalidateOptionsMenu();
    }
}
