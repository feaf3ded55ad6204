/*
 * Finds the first new-badge page by its myview0 tag and stores that page's confetti view on the
 * fragment. It then asks the pager adapter to start the confetti stream on it.
 */
package app.badge.ui;

import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.fcl.R;

public class KonfettiSetupRunnable implements Runnable {
    public final NewBadgeFragment fragment;

    public KonfettiSetupRunnable(NewBadgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewGroup viewPagerBadge = fragment.viewPagerBadge;
        // With no pager, or no page 0 attached yet, the run does nothing and no confetti starts.
        if (viewPagerBadge != null) {
            View myView = viewPagerBadge.findViewWithTag("myview" + 0);
            if (myView != null) {
                fragment.konfettiView = myView.findViewById(R.id.viewKonfetti);
                NewBadgeFragment.getPagerAdapter(fragment).startConfetti(fragment.konfettiView);
            }
        }
    }
}
