package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.MatchesPastFragment;
import com.norvirex.norvirex.MatchesPastFragment_ViewBinding;

/**
 * The debouncing base class ignores repeat taps that arrive before it re-enables, so one burst of
 * taps calls filterClicked only once.
 */
public class FilterClickListener2 extends DebouncingOnClickListener {
    public final MatchesPastFragment fragment;
    public final MatchesPastFragment_ViewBinding binding;

    public FilterClickListener2(MatchesPastFragment_ViewBinding binding, MatchesPastFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.filterClicked();
    }
}
