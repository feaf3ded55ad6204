/*
 * Forwards a click on the booking fragment's register view to registerClicked(). Because it
 * extends ButterKnife's DebouncingOnClickListener, doClick runs for the first of several rapid
 * clicks and the base class drops the rest.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.booking.BookGroundFragment_ViewBinding;

public class RegisterClickListener extends DebouncingOnClickListener {
    public final BookGroundFragment_ViewBinding binding;
    public final BookGroundFragment fragment;

    public RegisterClickListener(BookGroundFragment_ViewBinding binding, BookGroundFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.registerClicked();
    }
}
