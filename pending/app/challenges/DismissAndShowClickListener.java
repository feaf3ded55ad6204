package app.challenges;

import android.view.View;

import b.b.a.n_2;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

/**
 * Closes the current dialog before opening the challenge dialog, so the current one is gone when
 * the new one appears.
 */
public class DismissAndShowClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final n_2 dialog;

    public DismissAndShowClickListener(TeamDetailProfileActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openChallengeDialog();
    }
}
