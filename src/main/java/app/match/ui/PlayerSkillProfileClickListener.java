/*
 * Opens a profile screen for the player in PlayerSkillFragment, then closes that dialog. Read-only
 * or non-editable views open PlayerProfileActivity by player id. Editable views open
 * EditPlayerProfileActivity with the player object and team name.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.matches.PlayerSkillFragment;
import com.norvirex.norvirex.matches.TeamProfileActivity;

public class PlayerSkillProfileClickListener implements View.OnClickListener {
    public final PlayerSkillFragment fragment;

    public PlayerSkillProfileClickListener(PlayerSkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Either flag alone is enough to choose the read-only profile.
        if (fragment.isViewOnly || !fragment.canEdit) {
            Intent intent = new Intent(fragment.getActivity(), PlayerProfileActivity.class);
            intent.putExtra("myProfile", false);
            intent.putExtra("playerId", fragment.player.getPlayerId());
            fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), EditPlayerProfileActivity.class);
            intent.putExtra("Selected Player", fragment.player);
            intent.putExtra("team_name", fragment.teamName);
            // The edit screen starts only when the host is TeamProfileActivity, with request code
            // 22 for its result. For any other host nothing opens, but the dialog is still
            // dismissed below.
            if (fragment.getActivity() instanceof TeamProfileActivity)
                ((TeamProfileActivity) fragment.getActivity()).startActivityForResult(intent, 22);
        }
        fragment.getDialog().dismiss();
    }
}
