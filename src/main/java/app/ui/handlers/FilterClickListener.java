/*
 * Forwards filter button clicks to the live matches fragment, using the debouncing base class so
 * rapid repeat taps trigger only one filter action.
 */
package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.MatchesLiveFragment;
import com.norvirex.norvirex.MatchesLiveFragment_ViewBinding;

public class FilterClickListener extends DebouncingOnClickListener {

  public final MatchesLiveFragment_ViewBinding binding;
  public final MatchesLiveFragment fragment;

  public FilterClickListener(final MatchesLiveFragment_ViewBinding binding, final MatchesLiveFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Called by the base class only for clicks that pass its debounce check.
   */
  @Override
  public void doClick(View view) {
    fragment.filterClicked();
  }
}
