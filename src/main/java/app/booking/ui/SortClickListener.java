/*
 * Shows the ground sort dialog when sort options are already loaded. Otherwise it asks the
 * fragment to fetch them, and SortOptionsCallback then shows the dialog.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookGroundFragment;

public class SortClickListener implements View.OnClickListener {
    public final BookGroundFragment fragment;

    public SortClickListener(BookGroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BookGroundFragment.getSortOptions(fragment).size() > 0) {
            BookGroundFragment.invokeShowSortDialog(fragment);
        } else {
            fragment.fetchSortOptions();
        }
    }
}
