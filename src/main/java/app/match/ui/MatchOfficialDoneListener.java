/*
 * Click handler for the done button on the match-official selection screen. ButterKnife's
 * debouncing base class drops taps that follow too closely on one it has accepted, and doClick
 * passes the tapped view on to the activity's btnDone.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class MatchOfficialDoneListener extends DebouncingOnClickListener {
  public final MatchOfficialSelectionActivity_ViewBinding binding;
  public final MatchOfficialSelectionActivity activity;

  public MatchOfficialDoneListener(
      MatchOfficialSelectionActivity_ViewBinding binding, MatchOfficialSelectionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.btnDone(view);
  }
}
