/*
 * Click handling for the player list on the all-players screen. A tap on a row opens that player's
 * profile. A tap on a child view can start a follow request, but only for logged-in users.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class PlayerItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ViewAllPlayerActivity activity;

    public PlayerItemClickListener(ViewAllPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter ad, View v, int position) {
        // Logged-out users get a login prompt instead of any child action, including follow.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, true);
        } else {
            Player p = ((PlayerListAdapter) ad).getItem(position);
            // A follow is sent only from the follow button and only for a player not yet followed
            // (isFollow 0). This keeps repeated taps on a followed player from sending new
            // requests.
            if (v.getId() == R.id.btnFollow && p.getIsFollow() == 0) {
                ViewAllPlayerActivity.runFollowPlayer(activity, p, position);
            }
        }
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter ad, View v, int position) {
        // Row taps open the profile by player id with no login check. The last two arguments are
        // passed as null.
        Player p = ((PlayerListAdapter) ad).getItem(position);
        AppUtils.openPlayerProfile(activity, p.getPkPlayerId(), null, null);
    }
}
