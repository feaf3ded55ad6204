package app.booking.ui;

import com.norvirex.norvirex.booking.BookCommentatorFragment;

/**
 * Runnable that updates the commentator adapter's load-more state
 */
public class CommentatorPageLoader implements Runnable {
    public final CommentatorListCallback holder;

    public CommentatorPageLoader(CommentatorListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Unlike the coach and umpire loaders, there is no loading check here, so loadMoreEnd(true) is
        // called on every run.
        if (BookCommentatorFragment.getAdapter(holder.fragment) != null)
            BookCommentatorFragment.getAdapter(holder.fragment).loadMoreEnd(true);
    }
}
