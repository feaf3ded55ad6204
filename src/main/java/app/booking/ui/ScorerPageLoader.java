/*
 * Runnable that ends the scorer list's load-more when the fragment's load-more flag is set.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookScorerFragment;

public class ScorerPageLoader implements Runnable {
    public final BookScorerFragment fragment;

    public ScorerPageLoader(BookScorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BookScorerFragment.isLoadMoreData(fragment)) {
            // In this library loadMoreEnd(true) hides the load-more footer.
            BookScorerFragment.getAdapter(fragment).loadMoreEnd(true);
        }
    }
}
