/*
 * Ends the commentator list's load-more when the fragment's loading flag is set. The flag is set
 * at the end of each CommentatorListCallback reply, and it requires that the adapter already
 * exists.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookCommentatorFragment;

public class CommentatorRefreshRunnable implements Runnable {
    public final BookCommentatorFragment fragment;

    public CommentatorRefreshRunnable(BookCommentatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BookCommentatorFragment.isLoading(fragment)) {
            BookCommentatorFragment.getAdapter(fragment).loadMoreEnd(true);
        }
    }
}
