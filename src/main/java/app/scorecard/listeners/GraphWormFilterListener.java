/*
 * Forwards a debounced tap on the worm filter to GraphFragment.filterWorm with the tapped view.
 * Through DebouncingOnClickListener, a burst of quick taps reaches the fragment only once.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class GraphWormFilterListener extends DebouncingOnClickListener {
  public final GraphFragment_ViewBinding target;
  public final GraphFragment fragment;

  public GraphWormFilterListener(GraphFragment_ViewBinding finder,
      GraphFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.filterWorm(view);
  }
}
