/*
 * Gives the fragment's player to its skill listener as the selection and closes the dialog.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.PlayerSkillFragment;

public class PlayerSkillSelectListener implements View.OnClickListener {
    public final PlayerSkillFragment fragment;

    public PlayerSkillSelectListener(PlayerSkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal, while the dialog is still showing.
        fragment.skillListener.onPlayerSelected(fragment.player);
        fragment.getDialog().dismiss();
    }
}
