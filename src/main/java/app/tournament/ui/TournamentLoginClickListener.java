/*
 * Sends the user to SignUpActivity and finishes the hosting activity, so pressing back from
 * sign-up does not return to it. The launch goes first, while the fragment is still attached to
 * that activity.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.tournament.TournamentFragment;

public class TournamentLoginClickListener implements View.OnClickListener {

    public final TournamentFragment fragment;

    public TournamentLoginClickListener(TournamentFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
