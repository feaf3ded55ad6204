/*
 * Forwards a debounced tap on the runs filter to GraphFragment.filterTypeOfRuns, handing over the
 * tapped view unchanged. The binding and fragment are kept in final fields, so the listener stays
 * tied to one fragment.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.norvirex.scorecard.GraphFragment_ViewBinding;

public class GraphRunsFilterListener extends DebouncingOnClickListener {
  public final GraphFragment_ViewBinding target;
  public final GraphFragment fragment;

  public GraphRunsFilterListener(GraphFragment_ViewBinding finder,
      GraphFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.filterTypeOfRuns(view);
  }
}
