package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class AssociationRefreshRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationRefreshRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssociationMainActivity.setMenuVisible(activity, true);
        AssociationMainActivity.setActionMenuVisible(activity, true);
        AssociationMainActivity.setTabsVisible(activity, true);
        // The flags above must be set first, because visibility is read back here; the menu is
        // rebuilt last so it sees them.
        activity.pagerAdapter.updateTabs(activity.tabLayout, AssociationMainActivity.isTabsVisible(activity));
        activity.invalidateOptionsMenu();
    }
}
