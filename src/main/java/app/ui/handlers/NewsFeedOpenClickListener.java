/*
 * On click, asks the home fragment's host activity to show tournament registration. The fragment
 * must be hosted by a NewsFeedActivity, or the cast fails.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedOpenClickListener implements View.OnClickListener {
    public final TournamentFragmentHome home;

    public NewsFeedOpenClickListener(TournamentFragmentHome fragmentHome) {
        home = fragmentHome;
    }

    @Override
    public void onClick(View v) {
        NewsFeedActivity newsFeedActivity = (NewsFeedActivity) home.getActivity();
        newsFeedActivity.showTournamentRegistration();
    }
}
