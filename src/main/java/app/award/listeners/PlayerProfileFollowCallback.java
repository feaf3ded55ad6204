/*
 * Runs after a follow or unfollow request on the player profile. When there is no error and the
 * data is not null, it flips the activity's follow status, shows a toast when the player becomes
 * followed, and refreshes the follow button. It then passes the player's ids and filters to the
 * connections fragment, finding that fragment in the tab adapter the first time. An error or null
 * data returns early and leaves the follow status unchanged.
 */
package app.award.listeners;


import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ConnectionsFragment;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;

public class PlayerProfileFollowCallback extends CallbackAdapter {
    public final PlayerProfileActivity activity;

    public PlayerProfileFollowCallback(final PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            com.orhanobut.logger.Logger.d(new StringBuilder().append("err ").append(err).toString());
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        if (jsonObject == null) {
            return;
        }
        com.orhanobut.logger.Logger.d(new StringBuilder().append("jsonObject ").append(jsonObject.toString()).toString());

        // Toggle between following (1) and not following (0)
        PlayerProfileActivity.setFollowStatus(activity, PlayerProfileActivity.getFollowStatus(activity) == 1 ? 0 : 1);
        // The toast appears only on the change to 1 (followed); unfollowing is silent.
        if (PlayerProfileActivity.getFollowStatus(activity) == 1) {
            AppUtils.showToast(activity, activity.getString(R.string.follow_player_msg), 2, true);
        }

        // This runs after the flip, so the button shows the new status.
        PlayerProfileActivity.updateFollowButtonFor(activity);

        if (PlayerProfileActivity.getConnectionsFragment(activity) == null) {
            // The connections tab is taken as the second-to-last tab; with five tabs, for example,
            // this is index 3. The result is cached on the activity, so later responses take the
            // else branch.
            PlayerProfileActivity.setConnectionsFragment(activity, (ConnectionsFragment) PlayerProfileActivity.getTabAdapter(activity).getFragment(activity.tabLayoutScoreCard.getTabCount() - 2));
            // A null result leaves the reference unset, so the next response looks it up again.
            if (PlayerProfileActivity.getConnectionsFragment(activity) != null) {
                PlayerProfileActivity.getConnectionsFragment(activity).setPlayerInfo(PlayerProfileActivity.getPlayerId(activity), PlayerProfileActivity.getTeamIds(activity), PlayerProfileActivity.getTournamentIds(activity), PlayerProfileActivity.getBallTypeNames(activity), PlayerProfileActivity.getMatchInningIds(activity));
            }
        } else {
            // The same five values are passed on every response, so the fragment receives the
            // current player and filter ids each time.
            PlayerProfileActivity.getConnectionsFragment(activity).setPlayerInfo(PlayerProfileActivity.getPlayerId(activity), PlayerProfileActivity.getTeamIds(activity), PlayerProfileActivity.getTournamentIds(activity), PlayerProfileActivity.getBallTypeNames(activity), PlayerProfileActivity.getMatchInningIds(activity));
        }
    }
}
