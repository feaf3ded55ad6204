/*
 * Forwards a click on the booking fragment's filter view to filterClicked(). Because it extends
 * ButterKnife's DebouncingOnClickListener, doClick runs for the first of several rapid clicks and
 * the base class drops the rest.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.booking.BookGroundFragment_ViewBinding;

public class FilterClickListener extends DebouncingOnClickListener {
    public final BookGroundFragment_ViewBinding binding;
    public final BookGroundFragment fragment;

    public FilterClickListener(BookGroundFragment_ViewBinding binding, BookGroundFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.filterClicked();
    }
}
