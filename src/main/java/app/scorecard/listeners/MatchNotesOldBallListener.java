/*
 * Passes debounced taps on the match notes old-ball control to
 * MatchNotesDialogFragment.viewOldBall with the tapped view. The binding and fragment references
 * are final and fixed when the listener is created.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment;
import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment_ViewBinding;

public class MatchNotesOldBallListener extends DebouncingOnClickListener {
  public final MatchNotesDialogFragment_ViewBinding target;
  public final MatchNotesDialogFragment fragment;

  public MatchNotesOldBallListener(MatchNotesDialogFragment_ViewBinding finder,
      MatchNotesDialogFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.viewOldBall(view);
  }
}
