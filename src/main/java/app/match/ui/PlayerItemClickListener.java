/*
 * Opens a player's profile when a player row in the team player list is tapped, taking the player
 * id from the PlayerSection at the tapped position.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.PlayerSection;

import com.norvirex.android.util.AppUtils;
import app.base.LocationBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import adapters.base.listener.BaseItemClickAdapter;

public class PlayerItemClickListener extends BaseItemClickAdapter {

    public final TeamPlayerFragment fragment;

    public PlayerItemClickListener(TeamPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows open nothing. The host activity must be a LocationBaseActivity for the cast below.
        if (adapter != null && adapter.getData().size() > 0 && !((PlayerSection) adapter.getData().get(position)).isHeader) {
            // Only the player id is passed; the two trailing arguments are null.
            AppUtils.openPlayerProfile((LocationBaseActivity) fragment.getActivity(), ((PlayerSection) adapter.getData().get(position)).t.getPkPlayerId(), null, null);
        }
    }
}
