/*
 * Sends a click on the register control to BookCommentatorFragment.registerClicked. Butter Knife's
 * DebouncingOnClickListener drops taps that arrive before its posted reset has run. The binding is
 * stored next to the fragment, but doClick reads only the fragment.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.booking.BookCommentatorFragment_ViewBinding;

public class BookCommentatorRegisterClickListener extends DebouncingOnClickListener {
    public final BookCommentatorFragment_ViewBinding binding;
    public final BookCommentatorFragment fragment;

    public BookCommentatorRegisterClickListener(BookCommentatorFragment_ViewBinding binding, BookCommentatorFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.registerClicked();
    }
}
