/*
 * Debounced click handler for the coach screen's contact-us button that calls
 * BookCoachFragment.contactUsClicked(); the binding field is kept but plays no part in handling
 * the click.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.booking.BookCoachFragment_ViewBinding;

/**
 * Click listener for coach contact us button
 */
public class CoachContactUsClickListener extends DebouncingOnClickListener {
    public final BookCoachFragment_ViewBinding binding;
    public final BookCoachFragment coachFragment;

    public CoachContactUsClickListener(BookCoachFragment_ViewBinding binding, BookCoachFragment coachFragment) {
        this.binding = binding;
        this.coachFragment = coachFragment;
    }

    /**
     * doClick is invoked by the debouncing base class, so the fragment method runs once per
     * accepted click.
     */
    @Override
    public void doClick(View view) {
        ((BookCoachFragment) coachFragment).contactUsClicked();
    }
}
