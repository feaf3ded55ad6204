/*
 * Debounced click handler, built together with the fragment's view binding, that forwards a tap
 * and the tapped view to the graph fragment's info display.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class InfoWormClickListener extends DebouncingOnClickListener {
    public final GraphFragment fragment;
    public final GraphFragment_ViewBinding binding;

    public InfoWormClickListener(GraphFragment_ViewBinding graphFragmentViewBinding, GraphFragment graphFragment) {
        this.binding = graphFragmentViewBinding;
        this.fragment = graphFragment;
    }

    /**
     * The base class drops clicks that arrive before it re-enables itself, so a quick double tap
     * reaches doClick only once.
     */
    public void doClick(View view) {
        fragment.showInfoWorm(view);
    }
}
