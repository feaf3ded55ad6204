/*
 * Debounced click handler that passes the clicked view to the graph fragment's showInfoTypeOfRuns.
 * Taps that arrive before the shared debounce flag is restored on the main thread are ignored.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class GraphInfoClickListener extends DebouncingOnClickListener {
    public final GraphFragment_ViewBinding binding;
    public final GraphFragment fragment;

    public GraphInfoClickListener(GraphFragment_ViewBinding binding, GraphFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.showInfoTypeOfRuns(view);
    }
}
