/*
 * Binds team rows for tournament statistics, showing each team's name, its fours and sixes counts
 * and its logo.
 */
package app.tournament.ui;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class TeamStatsAdapter
  extends BaseQuickAdapter<Team, BaseViewHolder>
{
  public List<Team> teams;
  public Context context;
  
  public TeamStatsAdapter(Context context, int layoutResId, List<Team> teams)
  {
    super(layoutResId, teams);
    this.teams = teams;
    this.context = context;
  }
  
  /**
   * The row count comes from the teams list passed at construction, which must not be null.
   */
  public int getItemCount()
  {
    return teams.size();
  }
  
  public void convert(BaseViewHolder holder, Team team)
  {
    holder.setText(R.id.tvTeamName, team.getName());
    String str = String.valueOf(team.getFours());
    holder.setText(R.id.tv4s, str);
    str = String.valueOf(team.getSixs());
    holder.setText(R.id.tv6s, str);
    CircleImageView imageView = (CircleImageView) holder.getView(R.id.ivPlayer);
    // An empty logo URL resets the recycled image view to the placeholder, so an earlier team's
    // logo does not linger.
    if (AppUtils.isEmptyString(team.getTeamLogoUrl())) {
      imageView.setImageResource(R.drawable.ic_placeholder_player);
    } else {
      AppUtils.loadImageFromUrl(context, team.getTeamLogoUrl(), imageView, true, true, -1, false, null, "s", "team_logo/");
    }
    // The logo view is registered as a child click target for the adapter's child click listener.
    holder.addOnClickListener(new int[] { R.id.ivPlayer });
  }
}
