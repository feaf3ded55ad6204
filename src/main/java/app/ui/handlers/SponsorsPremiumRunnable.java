/*
 * Deferred task that asks a SponsorsFragment to refresh its sponsors with the fixed argument
 * PREMIUM. The stored Fragment is cast in run(), so any other type throws ClassCastException.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.SponsorsFragment;

public class SponsorsPremiumRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;

    public SponsorsPremiumRunnable(
            MainActivity activity,
            Fragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((SponsorsFragment) this.fragment).refreshSponsors("PREMIUM");
    }
}
