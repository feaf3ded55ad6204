/*
 * Passes a click on the insights control to TeamStatsFragment's showPlayerInsights.
 * DebouncingOnClickListener ignores clicks that come in quick succession.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.TeamStatsFragment;
import com.norvirex.norvirex.login.TeamStatsFragment_ViewBinding;

public class TeamStatsInsightsClickListener extends DebouncingOnClickListener
{
  /**
   * Kept with the fragment, but doClick only uses the fragment.
   */
  public final TeamStatsFragment_ViewBinding binding;
  public final TeamStatsFragment fragment;

  public TeamStatsInsightsClickListener(TeamStatsFragment_ViewBinding binding, TeamStatsFragment fragment)
  {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view)
  {
    // The clicked view is not used, since showPlayerInsights takes no argument.
    this.fragment.showPlayerInsights();
  }
}
