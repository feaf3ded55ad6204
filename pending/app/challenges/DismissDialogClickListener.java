package app.challenges;

import android.view.View;

import b.b.a.n_2;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

/**
 * Click handler whose only effect is closing the given dialog.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final n_2 dialog;

    public DismissDialogClickListener(TeamDetailProfileActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
