/*
 * Handles choosing a player in the heroes dialog. The dialog is always closed, and the chosen
 * player's id is sent to HeroesFragment as the match hero only while heroesLoaded is false.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.HeroesFragment;

import androidx.appcompat.app.AlertDialog;

public class PlayerSelectClickListener implements View.OnClickListener {
    public final HeroesFragment fragment;
    public final AlertDialog dialog;
    public final Player player;

    public PlayerSelectClickListener(HeroesFragment fragment, AlertDialog dialog, Player item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.player = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // HeroesToggleClickListener resets this flag, so after heroes are loaded a pick only
        // closes the dialog.
        if (!fragment.heroesLoaded) {
            HeroesFragment.updateMatchHeroesOf(fragment, player.getPkPlayerId());
        }
    }
}
