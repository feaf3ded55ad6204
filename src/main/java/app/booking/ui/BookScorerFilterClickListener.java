/*
 * Forwards a debounced click on the scorer screen's filter view to the fragment's filter handler.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.booking.BookScorerFragment_ViewBinding;

/**
 * Rapid repeat taps are dropped by the ButterKnife debouncing base class before doClick runs. The
 * binding is stored alongside the fragment that receives the call.
 */
public class BookScorerFilterClickListener extends DebouncingOnClickListener {
    public final BookScorerFragment_ViewBinding binding;
    public final BookScorerFragment fragment;

    public BookScorerFilterClickListener(BookScorerFragment_ViewBinding binding,
                                         BookScorerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.filterClicked();
    }
}
