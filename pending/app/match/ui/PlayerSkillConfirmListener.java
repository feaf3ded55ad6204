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
        // Passes the player's id and the fragment's team id, then closes the dialog; a null player
        // or listener throws before dismissal.
        fragment.skillListener.onPlayerConfirmed(fragment.player.getPlayerId(),fragment.teamId);
        fragment.getDialog().dismiss();
    }
}
