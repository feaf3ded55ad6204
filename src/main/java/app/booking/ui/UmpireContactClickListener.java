/*
 * Debounced handler that forwards an umpire-screen contact click to
 * BookUmpireFragment.contactUsClicked(); the view binding is stored but never read during the
 * click.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.norvirex.booking.BookUmpireFragment_ViewBinding;

/**
 * Click listener for umpire contact button
 */
public class UmpireContactClickListener extends DebouncingOnClickListener {
    public final BookUmpireFragment_ViewBinding binding;
    public final BookUmpireFragment umpireFragment;

    public UmpireContactClickListener(BookUmpireFragment_ViewBinding binding, BookUmpireFragment umpireFragment) {
        this.binding = binding;
        this.umpireFragment = umpireFragment;
    }

    /**
     * The debouncing base class routes the click here, so this single call is the whole effect of
     * the button.
     */
    @Override
    public void doClick(View view) {
        ((BookUmpireFragment) umpireFragment).contactUsClicked();
    }
}
