/*
 * Click handler for the umpire sort button. It opens the dialog at once when sort options are
 * already stored. Otherwise it calls the fragment's loadSortOptions.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookUmpireFragment;

public class UmpireSortListener implements View.OnClickListener {
    public final BookUmpireFragment fragment;
    public UmpireSortListener(BookUmpireFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (BookUmpireFragment.getSortOptions(fragment).size() > 0) {
            BookUmpireFragment.invokeShowSortDialog(fragment);
        } else {
            fragment.loadSortOptions();
        }
    }
}
