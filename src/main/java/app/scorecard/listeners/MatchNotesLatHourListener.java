/*
 * Passes debounced taps on the match notes control for the last hour to
 * MatchNotesDialogFragment.viewLatHour, with the tapped view. Both the binding and the fragment
 * are final fields set at construction, so each instance serves one dialog.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment;
import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment_ViewBinding;

public class MatchNotesLatHourListener extends DebouncingOnClickListener {
  public final MatchNotesDialogFragment_ViewBinding target;
  public final MatchNotesDialogFragment fragment;

  public MatchNotesLatHourListener(MatchNotesDialogFragment_ViewBinding finder,
      MatchNotesDialogFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.viewLatHour(view);
  }
}
