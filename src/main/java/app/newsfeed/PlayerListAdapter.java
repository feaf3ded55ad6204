/*
 * Quick-adapter for player cards in the feed. In limited mode each card is 30% of the screen
 * width, and positions from 10 on become a "view all" tile. Every other card shows the player's
 * name, photo, follow button and pro tag. A follow tap is reported as a child click only for
 * players not yet followed, and the button is hidden on the signed-in user's own card.
 */
package app.newsfeed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.List;

public class PlayerListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Player, com.chad.library.adapter.base.BaseViewHolder> {
  public List<Player> players;
  public Context context;
  public int itemWidth;
  public boolean limitWithViewAll;
  public final User currentUser;

  public PlayerListAdapter(Context context, List<Player> players,
      boolean limitWithViewAll) {
    super(R.layout.raw_player, players);
    this.players = players;
    this.context = context;
    // Integer arithmetic: a 1080-pixel-wide screen gives 1080*30/100 = 324 pixels per card.
    this.itemWidth = context.getResources().getDisplayMetrics().widthPixels * 30 / 100;
    this.limitWithViewAll = limitWithViewAll;
    // The current user is read once when the adapter is built. When it is null, no card is treated
    // as the user's own.
    this.currentUser = NorviRex.getInstance().getCurrentUser();
  }

  @Override
  public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Player player) {
    if (this.limitWithViewAll) {
      ((CardView)holder.getView(R.id.card_view)).getLayoutParams().width = this.itemWidth;
    }

    SquaredImageView playerImage = (SquaredImageView)holder.getView(R.id.ivPlayer);
    // Example: with 14 players in limited mode, positions 0 to 9 show players and positions 10 to
    // 13 each show the view-all tile, so those players' data is not shown.
    if (holder.getLayoutPosition() >= 10 && this.limitWithViewAll) {
      holder.setText(R.id.tvName, this.context.getString(R.string.view_all));
      playerImage.setImageResource(R.drawable.add_icon_square);
      holder.getView(R.id.btnFollow).setVisibility(View.GONE);
    } else {
      playerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // Both branches set the follow button's visibility, so a recycled holder from the other
      // branch is overwritten.
      holder.getView(R.id.btnFollow).setVisibility(View.VISIBLE);
      holder.setText(R.id.tvName, player.getName());
      // Compares the signed-in user's id with the player's primary key. INVISIBLE keeps the
      // button's space, so the card layout does not shift.
      if (this.currentUser != null && this.currentUser.getUserId() == player.getPkPlayerId()) {
        holder.getView(R.id.btnFollow).setVisibility(View.INVISIBLE);
      } else {
        holder.getView(R.id.btnFollow).setVisibility(View.VISIBLE);
      }

      if (player.getPhoto() == null) {
        playerImage.setImageResource(R.drawable.default_player);
      } else {
        AppUtils.loadImage(this.context, player.getPhoto(), playerImage, false, false, -1, false, null, "m", "user_profile/");
      }

      if (player.getIsFollow() == 1) {
        holder.setText(R.id.btnFollow, this.context.getString(R.string.following));
        holder.setTextColor(R.id.btnFollow, this.context.getResources().getColor(R.color.gray_text));
        holder.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_from_gallary_corner);
      } else {
        // Only unfollowed players register the follow button as a child click, which reaches the
        // adapter's item-child click listener.
        holder.addOnClickListener(new int[]{R.id.btnFollow});
        holder.setText(R.id.btnFollow, this.context.getString(R.string.follow));
        holder.setTextColor(R.id.btnFollow, this.context.getResources().getColor(com.norvirex.fcl.R.color.white));
        holder.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_save_corner);
      }

      if (player.getIsPlayerPro() == 1) {
        // In this quick-adapter holder, setGone with true makes the view visible, so the pro tag
        // shows only when getIsPlayerPro is 1.
        holder.setGone(R.id.ivProTag, true);
      } else {
        holder.setGone(R.id.ivProTag, false);
      }
    }

  }
}
