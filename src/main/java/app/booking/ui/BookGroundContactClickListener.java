/*
 * Routes a click on the ground-booking contact control to BookGroundFragment.contactUsClicked(),
 * after butterknife's DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.booking.BookGroundFragment_ViewBinding;

public class BookGroundContactClickListener extends DebouncingOnClickListener {
    public final BookGroundFragment_ViewBinding binding;
    public final BookGroundFragment fragment;

    public BookGroundContactClickListener(BookGroundFragment_ViewBinding binding, BookGroundFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The fragment is used without a null check, so the constructor must be given a non-null
        // one.
        fragment.contactUsClicked();
    }
}
