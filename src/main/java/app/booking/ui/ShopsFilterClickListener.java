/*
 * Forwards a debounced click on the shops screen's filter view to the fragment's filter handler.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.booking.ShopsFragment_ViewBinding;

/**
 * Debouncing comes from the ButterKnife base class; this subclass only routes the accepted click
 * to the fragment.
 */
public class ShopsFilterClickListener extends DebouncingOnClickListener {
    public final ShopsFragment_ViewBinding binding;
    public final ShopsFragment fragment;

    public ShopsFilterClickListener(ShopsFragment_ViewBinding binding, ShopsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.filterClicked();
    }
}
