/*
 * Sends a debounced click to the graph fragment's wickets info handler with the clicked view;
 * ButterKnife's base class ignores rapid repeats.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class WicketsClickListener extends DebouncingOnClickListener {
    /**
     * Kept but not used by doClick.
     */
    public final GraphFragment_ViewBinding binding;
    public final GraphFragment fragment;

    public WicketsClickListener(GraphFragment_ViewBinding binding, GraphFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.showInfoWickets(view);
    }
}
