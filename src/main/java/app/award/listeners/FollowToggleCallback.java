/*
 * Applies a successful follow or unfollow reply to one row of the follows list. It flips the
 * player's follow flag, writes the player back at the stored position and redraws only that row.
 * Errors are only logged and leave the list unchanged.
 */
package app.award.listeners;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.FollowsListFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

public class FollowToggleCallback extends CallbackAdapter {
    public final FollowsListFragment fragment;
    public final Player player;
    public final int position;

    public FollowToggleCallback(FollowsListFragment fragment, Player player, int position) {
        this.fragment = fragment;
        this.player = player;
        this.position = position;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        // Nothing is updated when the reply carries no data or the fragment is no longer attached,
        // because getActivity() returns null then.
        if (jsonObject != null && fragment.getActivity() != null) {
            Logger.d("jsonObject " +jsonObject.toString());
            // The flag 1 means following. A value of 1 becomes 0, and any other value, 0 included,
            // becomes 1.
            player.setIsFollow(player.getIsFollow() == 1 ? 0 : 1);
            FollowsListFragment.getAdapter(fragment).setData(position, player);
            FollowsListFragment.getAdapter(fragment).notifyItemChanged(position);

            // The confirmation message is shown after a follow only, never after an unfollow.
            if (player.getIsFollow() == 1) {
                AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.follow_player_msg), 2, true);
            }
        }
    }
}
