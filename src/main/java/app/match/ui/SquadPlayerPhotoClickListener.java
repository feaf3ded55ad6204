/*
 * Binds one player and its adapter when built, so a click needs no lookup and the adapter's
 * activity field supplies the context for showing the image.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.model.TeamPlayers;

import com.norvirex.android.util.AppUtils;

/**
 * Opens the tapped squad player's profile photo in the adapter's activity.
 */
public class SquadPlayerPhotoClickListener implements View.OnClickListener {
    public final SquadSectionAdapter adapter;
    public final TeamPlayers player;

    public SquadPlayerPhotoClickListener(SquadSectionAdapter adapter, TeamPlayers player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The player is fixed at construction, so every click shows this same player's photo no
        // matter which view v was tapped.
        AppUtils.showImage(adapter.activity, player.getProfilePhoto());
    }
}
