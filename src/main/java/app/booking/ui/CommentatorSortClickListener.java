/*
 * Opens the fragment's sort dialog when sort options are already loaded. With an empty option list
 * it calls fetchSortOptions() instead and opens no dialog on that tap.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookCommentatorFragment;

/**
 * Click listener for sort filter button
 */
public class CommentatorSortClickListener implements View.OnClickListener {
    public final BookCommentatorFragment commentatorFragment;

    public CommentatorSortClickListener(BookCommentatorFragment fragment) {
        this.commentatorFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BookCommentatorFragment.getSortOptions(commentatorFragment).size() > 0) {
            BookCommentatorFragment.openSortDialog(commentatorFragment);
        } else {
            commentatorFragment.fetchSortOptions();
        }
    }
}
