/*
 * Closes the verification dialog and builds an intent for the edit player profile screen, carrying
 * the selected player and the team name as extras.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.norvirex.matches.TeamProfileActivity;

public class EditPlayerClickListener implements View.OnClickListener {

    public final VerificationCodeDialog fragment;

    public EditPlayerClickListener(final VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.dismiss();
        Intent intent = new Intent(fragment.getActivity(), EditPlayerProfileActivity.class);
        intent.putExtra("Selected Player", VerificationCodeDialog.getSelectedPlayer(fragment));
        intent.putExtra("team_name", VerificationCodeDialog.getTeam(fragment));
        // The screen starts only when the host is a TeamProfileActivity, using request code 22 for
        // its result; under any other host the dialog just closes.
        if (fragment.getActivity() instanceof TeamProfileActivity)
            ((TeamProfileActivity) fragment.getActivity()).startActivityForResult(intent, 22);
    }
}
