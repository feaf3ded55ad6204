package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class AssociationRefreshRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationRefreshRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is on screen: the flags showFragment cleared are set again, and the menu is
        // rebuilt last so it sees them.
        activity.filterMenuVisible = true;
        activity.menuRefreshed = true;
        activity.fragmentReady = true;
        activity.invalidateOptionsMenu();
    }
}
