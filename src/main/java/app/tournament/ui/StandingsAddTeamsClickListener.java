/*
 * Debounced click handler for the standings add-teams control; a tap calls
 * StandingsFragment.addTeams. DebouncingOnClickListener ignores further clicks until the main
 * thread has processed the current one, so a quick double tap triggers addTeams once.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.StandingsFragment_ViewBinding;

public class StandingsAddTeamsClickListener extends DebouncingOnClickListener {
  public final StandingsFragment_ViewBinding binding;
  public final StandingsFragment fragment;

  public StandingsAddTeamsClickListener(StandingsFragment_ViewBinding binding,
      StandingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.addTeams();
  }
}
