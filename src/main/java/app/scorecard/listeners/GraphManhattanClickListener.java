/*
 * Debounced click handler that calls the graph fragment's showInfoManHattan with the clicked view.
 * DebouncingOnClickListener ignores a click arriving right after one it already handled, so rapid
 * taps trigger it once.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class GraphManhattanClickListener extends DebouncingOnClickListener {
    public final GraphFragment_ViewBinding binding;
    public final GraphFragment fragment;

    public GraphManhattanClickListener(GraphFragment_ViewBinding binding, GraphFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.showInfoManHattan(view);
    }
}
