package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class AssociationResetRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationResetRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the player-profile filter flag whenever this runs.
        activity.filterPlayerProfiles = false;
    }
}
