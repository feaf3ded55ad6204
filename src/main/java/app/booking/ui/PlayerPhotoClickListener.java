/*
 * Opens a player's profile photo by passing it, together with the context taken from the
 * PlayersAdapter, to AppUtils.showFullImage when the photo view is tapped.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.model.TeamPlayers;

import com.norvirex.android.util.AppUtils;

public class PlayerPhotoClickListener implements View.OnClickListener {
    public final PlayersAdapter holder;
    public final TeamPlayers player;

    public PlayerPhotoClickListener(PlayersAdapter holder, TeamPlayers player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showFullImage(PlayersAdapter.getContext(this.holder), this.player.getProfilePhoto());
    }
}
