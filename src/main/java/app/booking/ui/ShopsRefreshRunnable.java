/*
 * Posted by ShopsListCallback one second after an empty last page. It ends load-more on the shops
 * adapter, or does nothing when no adapter exists.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.ShopsFragment;

public class ShopsRefreshRunnable implements Runnable {
    public final ShopsListCallback parent;

    public ShopsRefreshRunnable(ShopsListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (ShopsFragment.getAdapter(parent.fragment) != null)
            ShopsFragment.getAdapter(parent.fragment).loadMoreEnd(true);
    }
}
