/*
 * Opens tournament registration by calling showTournamentRegistration on the host activity. When
 * the fragment's activity is not a NewsFeedActivity, or is null, the click does nothing.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.tournament.TournamentFragment;

public class NewsFeedOpenListener implements View.OnClickListener {

    public final TournamentFragment fragment;

    public NewsFeedOpenListener(TournamentFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.getActivity() instanceof NewsFeedActivity) {
            ((NewsFeedActivity) fragment.getActivity()).showTournamentRegistration();
        }
    }
}
