/*
 * Forwards clicks on the summary screen's more button to SummaryFragment.onMoreClicked, using
 * Butter Knife's debouncing base class.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.norvirex.norvirex.scorecard.SummaryFragment_ViewBinding;

public class SummaryMoreClickListener extends DebouncingOnClickListener {
    public final SummaryFragment_ViewBinding binding;
    public final SummaryFragment fragment;

    public SummaryMoreClickListener(SummaryFragment_ViewBinding binding, SummaryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener calls doClick and drops repeat clicks until it re-enables itself,
     * so rapid taps open more only once.
     */
    @Override
    public void doClick(View v) {
        fragment.onMoreClicked();
    }
}
