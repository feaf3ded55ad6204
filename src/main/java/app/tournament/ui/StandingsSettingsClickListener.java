/*
 * Debounced click handler that opens tournament settings through
 * StandingsFragment.gotoTournamentSettings. DebouncingOnClickListener drops further clicks until
 * the main thread has handled the current one, so a double tap opens settings once.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.StandingsFragment_ViewBinding;

public class StandingsSettingsClickListener extends DebouncingOnClickListener {
  public final StandingsFragment_ViewBinding binding;
  public final StandingsFragment fragment;

  public StandingsSettingsClickListener(StandingsFragment_ViewBinding binding,
      StandingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.gotoTournamentSettings();
  }
}
