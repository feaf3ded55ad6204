/*
 * Binds Player items into suggested-player cards: name, follower count, photo, pro tag and a
 * follow button. The button's text, colour, background and clickability depend on whether the
 * player is already followed. The follow and remove buttons are registered as child clicks, so the
 * item-child listener receives them. The card width and the current user are read once, at
 * construction.
 */
package app.newsfeed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

public class SuggestedPlayerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    /**
     * Kept apart from the adapter's own data; set only by setPlayers, read only by getPlayers, and
     * not used in binding.
     */
    public ArrayList<Player> players;
    public List<Player> playerList;
    public Context context;
    public int cardWidth;
    public boolean fixedWidth;
    public final User currentUser;

    public SuggestedPlayerAdapter(int layoutResId, Context context, List<Player> data, boolean fixedWidth) {
        super(layoutResId, data);
        this.playerList = data;
        this.context = context;
        // Integer arithmetic gives 48% of the screen width, rounded down; for example, 1080 pixels
        // gives 51840 / 100 = 518.
        cardWidth = (context.getResources().getDisplayMetrics().widthPixels * 48) / 100;
        this.fixedWidth = fixedWidth;
        // Read once, so a login change after construction is not seen until a new adapter is made.
        currentUser = NorviRex.getInstance().getCurrentUser();
    }

    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public void convert(BaseViewHolder helper, Player item) {
        // When fixedWidth is false, the card keeps the width from its layout.
        if (fixedWidth) {
            helper.getView(R.id.card_view).getLayoutParams().width = cardWidth;
        }

        helper.setText(R.id.tvFollowersCount, item.getFollowersCount() + " followers");

        SquaredImageView squaredImageView = helper.getView(R.id.ivPlayer);
        squaredImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        helper.getView(R.id.btnFollow).setVisibility(View.VISIBLE);
        helper.setText(R.id.tvName, item.getName());

        // The follow button is made INVISIBLE, which keeps its space, when the current user's id
        // equals the player's id; with no current user it stays visible.
        if (currentUser != null && currentUser.getUserId() == item.getPkPlayerId()) {
            helper.getView(R.id.btnFollow).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.btnFollow).setVisibility(View.VISIBLE);
        }

        // A null photo shows the bundled default image; otherwise the photo is loaded with the "m"
        // and "user_profile/" arguments.
        if (item.getPhoto() == null) {
            squaredImageView.setImageResource(R.drawable.default_player);
        } else {
            AppUtils.loadImage(context, item.getPhoto(), squaredImageView, false, false,
                    -1, false, null, "m", "user_profile/");
        }

        if (item.getIsFollow() == 1) {
            helper.setText(R.id.btnFollow, context.getString(R.string.following));
            helper.setTextColor(R.id.btnFollow, context.getResources().getColor(R.color.gray_text));
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_from_gallary_corner);
        } else {
            // Only cards for unfollowed players register the follow button as a child click.
            helper.addOnClickListener(new int[]{R.id.btnFollow});
            helper.setText(R.id.btnFollow, context.getString(R.string.follow));
            helper.setTextColor(R.id.btnFollow, context.getResources().getColor(com.norvirex.fcl.R.color.white));
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_save_corner);
        }

        // The remove button is registered on every card, whatever the follow state.
        helper.addOnClickListener(new int[]{R.id.btnRemove});

        // setGone's boolean is the visible flag here: a pro value of 1 shows the tag, and any
        // other value removes it from the layout.
        if (item.getIsPlayerPro() == 1) {
            helper.setGone(R.id.ivProTag, true);
        } else {
            helper.setGone(R.id.ivProTag, false);
        }
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }
}
