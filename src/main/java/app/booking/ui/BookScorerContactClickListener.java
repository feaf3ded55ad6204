/*
 * Forwards a debounced click on the scorer screen's contact view to the fragment's contact
 * handler.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.booking.BookScorerFragment_ViewBinding;

/**
 * ButterKnife's DebouncingOnClickListener drops rapid repeated clicks and calls doClick for a
 * click that gets through. The binding and fragment are kept for this listener's lifetime.
 */
public class BookScorerContactClickListener extends DebouncingOnClickListener {
    public final BookScorerFragment_ViewBinding binding;
    public final BookScorerFragment fragment;

    public BookScorerContactClickListener(BookScorerFragment_ViewBinding binding,
                                          BookScorerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.contactUsClicked();
    }
}
