/*
 * Forwards a debounced click on the shops screen's contact view to the fragment's contact handler.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.booking.ShopsFragment_ViewBinding;

/**
 * Uses ButterKnife's DebouncingOnClickListener, so repeated rapid taps reach doClick only once.
 */
public class ShopsContactClickListener extends DebouncingOnClickListener {
    public final ShopsFragment_ViewBinding binding;
    public final ShopsFragment fragment;

    public ShopsContactClickListener(ShopsFragment_ViewBinding binding, ShopsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.contactUsClicked();
    }
}
