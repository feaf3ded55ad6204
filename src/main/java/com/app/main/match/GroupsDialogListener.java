package com.app.main.match;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt;
import com.norvirex.fcl.R;

/**
 * The "add groups?" question after rounds were added: yes opens the groups screen of the picked
 * tournament, no leaves the match setup as it is.
 */
public class GroupsDialogListener implements View.OnClickListener {
    public final StartMatchSelectionActivity activity;

    public GroupsDialogListener(StartMatchSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            Intent intent = new Intent(activity, TournamentGroupsActivityKt.class);
            intent.putExtra("tournament_id", activity.tournamentId);
            activity.startActivityForResult(intent, 0);
            AppUtils.startActivityAnimation(activity, true);
        }
    }
}
