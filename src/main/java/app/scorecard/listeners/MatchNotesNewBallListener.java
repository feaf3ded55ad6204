/*
 * Passes debounced taps on the match notes new-ball control to
 * MatchNotesDialogFragment.viewNewBall, handing over the tapped view. Extending
 * DebouncingOnClickListener keeps quick double taps from invoking the fragment twice.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment;
import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment_ViewBinding;

public class MatchNotesNewBallListener extends DebouncingOnClickListener {
  public final MatchNotesDialogFragment_ViewBinding target;
  public final MatchNotesDialogFragment fragment;

  public MatchNotesNewBallListener(MatchNotesDialogFragment_ViewBinding finder,
      MatchNotesDialogFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.viewNewBall(view);
  }
}
