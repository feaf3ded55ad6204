/*
 * Forwards a debounced click on the scorer screen's register view to the fragment's register
 * handler.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.booking.BookScorerFragment_ViewBinding;

/**
 * Subclasses DebouncingOnClickListener, so doClick runs only for clicks that are not rapid
 * repeats.
 */
public class BookScorerRegisterClickListener extends DebouncingOnClickListener {
    public final BookScorerFragment_ViewBinding binding;
    public final BookScorerFragment fragment;

    public BookScorerRegisterClickListener(BookScorerFragment_ViewBinding binding,
                                           BookScorerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.registerClicked();
    }
}
