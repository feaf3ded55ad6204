/*
 * ButterKnife debounced click handler that opens the player insights on the stats fragment; the
 * base class ignores a second click that arrives before re-enabling is posted to the main thread.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.StateFragment;
import com.norvirex.norvirex.login.StateFragment_ViewBinding;

public class StateFragmentInsightsClickListener extends DebouncingOnClickListener {
    public final StateFragment_ViewBinding binding;
    public final StateFragment fragment;

    public StateFragmentInsightsClickListener(final StateFragment_ViewBinding binding, final StateFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view and binding are not used, so any view bound to this listener opens the same
        // insights.
        fragment.showPlayerInsights();
    }
}
