/*
 * Click handler for suggested-player cards. A tap on the card opens that player's profile. A tap
 * on a child button first requires a logged-in user. It then calls startFollowPlayer for the
 * follow button on an unfollowed player, or startUnfollowPlayer for the remove button, passing the
 * row position along.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;

public class SuggestedPlayerClickListener extends OnItemClickListener {
    public final SuggestedPlayerActivity activity;

    public SuggestedPlayerClickListener(SuggestedPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A logged-out user gets a login toast, and no request is sent.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
        } else {
            Player player = ((SuggestedPlayerAdapter) adapter).getItem(position);

            // The follow state is checked again here, so a follow tap on an already-followed
            // player does nothing.
            if (view.getId() == R.id.btnFollow && player.getIsFollow() == 0) {
                SuggestedPlayerActivity.startFollowPlayer(activity, player, position);
            } else if (view.getId() == R.id.btnRemove) {
                SuggestedPlayerActivity.startUnfollowPlayer(activity, player, position);
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Player player = ((SuggestedPlayerAdapter) adapter).getItem(position);
        AppUtils.openPlayerProfile(activity, player.getPkPlayerId(), null, null);
    }
}
