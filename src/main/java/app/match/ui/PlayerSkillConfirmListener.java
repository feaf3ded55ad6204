package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.PlayerSkillFragment;

public class PlayerSkillConfirmListener implements View.OnClickListener {

    public final PlayerSkillFragment fragment;

    public PlayerSkillConfirmListener(PlayerSkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the player's id and row to the host, then closes the dialog; a null player
        // or listener throws before dismissal.
        fragment.skillListener.onPlayerChanged(fragment.player.getPlayerId(),fragment.position);
        fragment.getDialog().dismiss();
    }
}
