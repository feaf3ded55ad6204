/*
 * Binds player rows for tournament statistics lists, showing the name, team, one boundary count
 * and a photo. The showFours flag chosen at construction decides for the whole list whether fours
 * or sixes fill the boundary column.
 */
package app.tournament.ui;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class PlayerStatsAdapter
  extends BaseQuickAdapter<Player, BaseViewHolder>
{
  public List<Player> players;
  public Context context;
  public boolean showFours;
  
  public PlayerStatsAdapter(Context context, int layoutResId, List<Player> players, boolean showFours)
  {
    super(layoutResId, players);
    this.players = players;
    this.context = context;
    this.showFours = showFours;
  }
  
  /**
   * The row count comes straight from the players list given at construction, so that list must
   * not be null.
   */
  public int getItemCount()
  {
    return players.size();
  }
  
  public void convert(BaseViewHolder holder, Player player)
  {
    holder.setText(R.id.tvPlayerName, player.getName());
    holder.setText(R.id.tvTeamName, player.getTeamName());
    // the boundary column shows either fours or sixes
    holder.setText(R.id.tvBoundary, String.valueOf(showFours ? player.getTotalFour() : player.getTotalSix()));
    CircleImageView imageView = (CircleImageView) holder.getView(R.id.ivPlayer);
    // Views are recycled, so an empty photo must reset the image to the placeholder rather than
    // keep a previous player's picture.
    if (AppUtils.isEmptyString(player.getPhoto())) {
      imageView.setImageResource(R.drawable.ic_placeholder_player);
    } else {
      AppUtils.loadImageFromUrl(context, player.getPhoto(), imageView, true, true, -1, false, null, "s", "user_profile/");
    }
    // Registers the photo as a child click target so the adapter's child click listener receives
    // taps on it.
    holder.addOnClickListener(new int[] { R.id.ivPlayer });
    ((TextView) holder.getView(R.id.tvPlayerName)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
        player.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green_without_shadow : 0, 0);
  }
}
