package app.booking.ui;

import com.norvirex.norvirex.booking.BookScorerFragment;

/**
 * Calls loadMoreEnd(true) on BookScorerFragment's adapter, reached through BookGroundListCallback's fragment
 * field.
 */
public class BookScorerLoadMoreRunnable implements Runnable {
    public final BookGroundListCallback parent;

    public BookScorerLoadMoreRunnable(BookGroundListCallback parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        if (BookScorerFragment.getAdapter(parent.fragment) != null)
            BookScorerFragment.getAdapter(parent.fragment).loadMoreEnd(true);
    }
}
