/*
 * Handles taps inside follows list rows. A tap on the follow button asks a logged-out user to log
 * in, confirms an unfollow through UnfollowDialogListener, or sends a follow request directly. A
 * tap on the player image opens the photo.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.login.FollowsListFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FollowsItemClickListener extends OnItemClickListener {
    public final FollowsListFragment fragment;

    public FollowsItemClickListener(FollowsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A row tap opens that player's profile. The host activity is cast to AppCompatActivity.
     */
    @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Player player = (Player) adapter.getData().get(position);
        AppUtils.showPlayerProfile((AppCompatActivity) fragment.getActivity(), player.getPkPlayerId(), null, null);
    }



    /**
     * Child clicks arrive only for views registered in FollowsListAdapter.convert, which are the
     * follow button and the player image.
     */
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Player player = (Player) adapter.getData().get(position);
        if (view.getId() == R.id.btnFollow) {
            // Login is checked first, so a logged-out user gets neither a dialog nor a request.
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, true);
                return;
            }

            // Unfollowing needs confirmation. The dialog listener keeps the player and row
            // position so its positive button can send the same request that a follow sends
            // directly.
            if (player.getIsFollow() == 1) {

                UnfollowDialogListener unfollowListener = new UnfollowDialogListener(this, player, position);
                AppUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.following), fragment.getString(R.string.alert_msg_unfollow, player.getName()),
                    fragment.getString(R.string.unfollow), fragment.getString(R.string.btn_cancel), unfollowListener, true);
            } else {
                FollowsListFragment.sendFollowRequest(fragment, player, position);
            }
        } else if (view.getId() == R.id.ivPlayer) {
            AppUtils.showImage(fragment.getActivity(), player.getPhoto());
        }
    }
}
