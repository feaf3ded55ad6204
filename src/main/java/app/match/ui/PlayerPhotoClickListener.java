/*
 * Click handler for a player's photo in TeamPlayersAdapter rows. It opens the bound model's
 * profile photo full size, using the adapter's activity as context.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.model.TeamPlayers;

import com.norvirex.android.util.AppUtils;

public class PlayerPhotoClickListener implements View.OnClickListener {
    public final TeamPlayers player;
    public final TeamPlayersAdapter adapter;

    public PlayerPhotoClickListener(TeamPlayersAdapter adapter, TeamPlayers player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showFullImage(adapter.activity,player.getProfilePhoto());
    }
}
