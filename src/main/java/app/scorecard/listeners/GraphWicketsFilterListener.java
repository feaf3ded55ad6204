/*
 * Forwards a debounced tap on the wickets filter to GraphFragment.filterWickets, passing the
 * tapped view through. The binding and fragment references are final and fixed when the listener
 * is constructed.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class GraphWicketsFilterListener extends DebouncingOnClickListener {
  public final GraphFragment_ViewBinding target;
  public final GraphFragment fragment;

  public GraphWicketsFilterListener(GraphFragment_ViewBinding finder,
      GraphFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.filterWickets(view);
  }
}
