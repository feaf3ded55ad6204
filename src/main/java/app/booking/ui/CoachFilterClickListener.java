/*
 * Debounced click handler that opens the coach filter by calling
 * BookCoachFragment.filterClicked(); the stored view binding is not used when the click is
 * handled.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.booking.BookCoachFragment_ViewBinding;

/**
 * Click listener for coach filter button
 */
public class CoachFilterClickListener extends DebouncingOnClickListener {
    public final BookCoachFragment_ViewBinding binding;
    public final BookCoachFragment coachFragment;

    public CoachFilterClickListener(BookCoachFragment_ViewBinding binding, BookCoachFragment coachFragment) {
        this.binding = binding;
        this.coachFragment = coachFragment;
    }

    /**
     * All the work happens in the fragment; this override only forwards the click that the
     * debouncing base class passes on.
     */
    @Override
    public void doClick(View view) {
        ((BookCoachFragment) coachFragment).filterClicked();
    }
}
