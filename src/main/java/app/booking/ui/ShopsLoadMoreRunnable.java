package app.booking.ui;

import com.norvirex.norvirex.booking.ShopsFragment;

public class ShopsLoadMoreRunnable implements Runnable {
    public final ShopsFragment fragment;

    public ShopsLoadMoreRunnable(ShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // loadMoreEnd(true) runs only while the fragment's loading flag is set. Otherwise the run does
        // nothing.
        if (ShopsFragment.isLoading(fragment)) {
            ShopsFragment.getAdapter(fragment).loadMoreEnd(true);
        }
    }
}
