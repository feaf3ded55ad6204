/*
 * Shows the sort dialog at once when the fragment's sort options are already loaded, and otherwise
 * calls fetchSortOptions(). An empty list, size 0, takes the fetch path on every click.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookScorerFragment;

public class BookScorerAddClickListener implements View.OnClickListener {
    public final BookScorerFragment fragment;

    public BookScorerAddClickListener(BookScorerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        if (BookScorerFragment.getSortOptions(fragment).size() > 0) {
            BookScorerFragment.invokeShowSortDialog(fragment);
        } else {
            fragment.fetchSortOptions();
        }
    }
}
