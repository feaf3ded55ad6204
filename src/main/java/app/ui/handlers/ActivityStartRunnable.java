/*
 * Holds a fragment and an intent and, when run, starts the intent through that fragment's
 * startActivity, so the launch can be deferred as a Runnable.
 */
package app.ui.handlers;

import android.content.Intent;

import com.norvirex.norvirex.MatchesUpcomingFragment;

public class ActivityStartRunnable implements Runnable {
    public final MatchesUpcomingFragment fragment;
    public final Intent intent;

    public ActivityStartRunnable(MatchesUpcomingFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        fragment.startActivity(intent);
    }
}
