package app.booking.ui;

import com.norvirex.norvirex.booking.BookGroundFragment;

public class RefreshGroundsTask implements Runnable {
    public final BookGroundFragment fragment;

    public RefreshGroundsTask(BookGroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing until a first response was handled, then calls loadMoreEnd(true) on the adapter.
        if (BookGroundFragment.getHasLoadedOnce(fragment))
            BookGroundFragment.getAdapter(fragment).loadMoreEnd(true);
    }
}
