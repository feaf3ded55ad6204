/*
 * Passes each click that the debouncing superclass lets through to fragment.filterPartnership,
 * with the clicked view unchanged.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

/**
 * Forwards debounced clicks to GraphFragment.filterPartnership.
 */
public class PartnershipFilterClickListener extends DebouncingOnClickListener {
    public final GraphFragment_ViewBinding binding;
    public final GraphFragment fragment;

    public PartnershipFilterClickListener(GraphFragment_ViewBinding binding, GraphFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * doClick runs in place of onClick, so taps repeated too quickly are dropped before the
     * partnership filter is applied.
     */
    @Override public void doClick(View view) {
        fragment.filterPartnership(view);
    }
}
