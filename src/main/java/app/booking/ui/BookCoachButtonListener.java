/*
 * Handles the sort button on the coach list: it shows the sort dialog when filter options are
 * already held, and otherwise asks the fragment to load them first.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookCoachFragment;

public class BookCoachButtonListener implements View.OnClickListener {
    public final BookCoachFragment fragment;

    public BookCoachButtonListener(BookCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A non-empty filter list is taken to mean the sort options were already fetched.
        if (BookCoachFragment.getFilterList(fragment).size() > 0) {
            BookCoachFragment.callShowSortDialog(fragment);
        } else {
            fragment.loadSortOptions();
        }
    }
}
