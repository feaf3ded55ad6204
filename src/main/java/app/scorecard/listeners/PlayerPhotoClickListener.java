/*
 * Opens a full preview of one player's photo, using the activity that hosts the heroes pager's
 * fragment, when the player's image is tapped.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.HeroesFragment;

import com.norvirex.android.util.AppUtils;

public class PlayerPhotoClickListener implements View.OnClickListener {

    public final Player player;
    public final HeroesFragment.HeroesPagerAdapter holder;

    public PlayerPhotoClickListener(HeroesFragment.HeroesPagerAdapter holder, Player player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPhotoPreview(holder.heroesFragment.getActivity(), player.getPhoto());
    }
}
