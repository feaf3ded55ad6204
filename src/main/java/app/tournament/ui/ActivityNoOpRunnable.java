/*
 * Runnable whose run method does nothing. It only keeps a reference to the AssociationMainActivity
 * passed to its constructor.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

public class ActivityNoOpRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public ActivityNoOpRunnable(AssociationMainActivity associationMainActivity) {
        this.activity = associationMainActivity;
    }

    @Override
    public void run() {
    }
}
