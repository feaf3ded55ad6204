/*
 * Butter Knife click listener for the past-matches filter control. The debouncing base class drops
 * repeat taps that arrive before the previous one has been handled, and each accepted tap calls
 * the fragment's filterClicked.
 */
package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.MatchesPastFragment;
import com.norvirex.norvirex.MatchesPastFragment_ViewBinding;

public class PastMatchesFilterClickListener extends DebouncingOnClickListener {
    public final MatchesPastFragment fragment;
    public final MatchesPastFragment_ViewBinding binding;

    public PastMatchesFilterClickListener(MatchesPastFragment_ViewBinding binding, MatchesPastFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.filterClicked();
    }
}
