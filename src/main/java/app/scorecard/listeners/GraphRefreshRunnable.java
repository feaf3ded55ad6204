package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.GraphFragment;

/**
 * Second wagon-wheel redraw, posted 500 ms after the first in WagonWheelCallback2.
 */
public class GraphRefreshRunnable implements Runnable {
    public final WagonWheelCallback2 wagonCallback;

    public GraphRefreshRunnable(WagonWheelCallback2 wagonCallback) {
        this.wagonCallback = wagonCallback;
    }

    @Override
    public void run() {
        GraphFragment.updateWagonWheel(wagonCallback.fragment, -1);
    }
}
