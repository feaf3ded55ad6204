/*
 * Deferred task that starts the given intent from the fragment, so the launch can be posted to run
 * later; no result is requested.
 */
package app.ui.handlers;

import android.content.Intent;

import com.norvirex.norvirex.MatchesPastFragment;

public class PastMatchesStartActivityRunnable implements Runnable {
    public final MatchesPastFragment fragment;
    public final Intent intent;

    public PastMatchesStartActivityRunnable(MatchesPastFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.fragment.startActivity(this.intent);
    }
}
