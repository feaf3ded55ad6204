package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.GraphFragment;

/**
 * Second wagon-wheel redraw, posted 500 ms after the first in MatchWagonWheelCallback.
 */
public class GraphRefreshRunnable implements Runnable {
    public final MatchWagonWheelCallback wagonCallback;

    public GraphRefreshRunnable(MatchWagonWheelCallback wagonCallback) {
        this.wagonCallback = wagonCallback;
    }

    @Override
    public void run() {
        GraphFragment.updateWagonWheel(wagonCallback.fragment, -1);
    }
}
