/*
 * Runs shareBadgeFor on the activity held by the given upload callback, so sharing can be handed
 * around as a Runnable.
 */
package app.badge.ui;

import com.norvirex.norvirex.badges.BadgeDetailActivity;

public class BadgeDetailLoadRunnable implements Runnable {
    public final UploadProfilePicCallback wrapper;

    public BadgeDetailLoadRunnable(UploadProfilePicCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        BadgeDetailActivity.shareBadgeFor(wrapper.activity);
    }
}
