/*
 * The adapter is looked up when run() executes, not when the runnable is built, so a fragment that
 * has no adapter at that moment is skipped.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookScorerFragment;

/**
 * Calls loadMoreEnd(true) on BookScorerFragment's adapter, reached through BookScorerListCallback's fragment
 * field.
 */
public class BookScorerLoadMoreRunnable implements Runnable {
    public final BookScorerListCallback parent;

    public BookScorerLoadMoreRunnable(BookScorerListCallback parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        if (BookScorerFragment.getAdapter(parent.fragment) != null)
            BookScorerFragment.getAdapter(parent.fragment).loadMoreEnd(true);
    }
}
