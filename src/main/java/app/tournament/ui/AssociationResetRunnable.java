package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class AssociationResetRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationResetRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the first back press, so the next one again only warns.
        activity.exitPressed = false;
    }
}
