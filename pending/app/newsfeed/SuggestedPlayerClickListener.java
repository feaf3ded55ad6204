package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.norvirex.fcl.R;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;
import com.norvirex.android.util.AppUtils;

/**
 * Handles follow, remove and item taps on suggested player cards.
 */
public class SuggestedPlayerClickListener extends a_2 {
    public final SuggestedPlayerActivity activity;

    public SuggestedPlayerClickListener(SuggestedPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 adapter, View view, int position) {
        // Logged-out users get a login prompt and no follow or remove call is made.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
        } else {
            Player player = ((SuggestedPlayerAdapter) adapter).e(position);

            // Follow only fires for players not yet followed; otherwise a follow-button tap does
            // nothing.
            if (view.getId() == R.id.btnFollow && player.getIsFollow() == 0) {
                SuggestedPlayerActivity.followPlayer(activity, player, position);
            } else if (view.getId() == R.id.btnRemove) {
                SuggestedPlayerActivity.unfollowPlayer(activity, player, position);
            }
        }
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        // This override opens the profile with no login check.
        Player player = ((SuggestedPlayerAdapter) adapter).e(position);
        AppUtils.openPlayerProfile(activity, player.getPkPlayerId(), null, null);
    }
}
