/*
 * Binds Player items to follows list rows: the name, the photo or a placeholder, a follow button
 * styled by the follow flag, and a pro badge after the name. It registers the follow button and
 * the image for child clicks, which FollowsItemClickListener handles.
 */
package app.award.listeners;

import android.content.Context;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FollowsListAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    /**
     * This stays 0 when nobody is logged in. Otherwise it is read once in the constructor, so a
     * later login or logout is not reflected until a new adapter is built.
     */
    public int currentUserId = 0;
    public List<Player> players;
    public Context context;

    public FollowsListAdapter(Context context, int layoutResId, List<Player> players) {
        super(layoutResId, players);
        this.players = players;
        this.context = context;

        if (!NorviRex.getInstance().isLoggedOut()) {
            currentUserId = NorviRex.getInstance().getCurrentUser().getUserId();
        }
    }

    @Override public void convert(BaseViewHolder helper, Player item) {
        Logger.d("name " + item.getName());
        helper.setText(R.id.tvPlayerName, item.getName());
        CircleImageView ivPlayer = (CircleImageView) helper.getView(R.id.ivPlayer);
        if (AppUtils.isEmpty(item.getPhoto())) {
            ivPlayer.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, item.getPhoto(), ivPlayer, true, true, -1, false, null, "s", "user_profile/");
        }

        // Without these registrations, taps on the button and the image would never reach
        // onItemChildClick.
        helper.addOnClickListener(new int[] { R.id.btnFollow });
        helper.addOnClickListener(new int[] { R.id.ivPlayer });
        // A flag of 1 shows the "following" style with gray text. Any other value shows the follow
        // style with white text.
        if (item.getIsFollow() == 1) {
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_from_gallary_corner);
            helper.setText(R.id.btnFollow, context.getString(R.string.following));
            helper.setTextColor(R.id.btnFollow, context.getResources().getColor(R.color.gray_text));
        } else {
            helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_save_corner);
            helper.setTextColor(R.id.btnFollow, context.getResources().getColor(com.norvirex.fcl.R.color.white));
            helper.setText(R.id.btnFollow, context.getString(R.string.follow));
        }
        // setGone takes a visible flag here, so the button shows for every player except the one
        // whose id equals currentUserId.
        helper.setGone(R.id.btnFollow, item.getPkPlayerId() != currentUserId);

        TextView tvPlayerName = (TextView) helper.getView(R.id.tvPlayerName);
        // The badge goes in the end drawable slot. Passing 0 clears the slot, which matters
        // because a recycled row may still show the previous player's badge.
        tvPlayerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green_without_shadow : 0, 0);
    }
}
