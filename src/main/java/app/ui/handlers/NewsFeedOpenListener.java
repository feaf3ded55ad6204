/*
 * Click handler that forwards to onStartMatchClick on the fragment's host activity. The activity
 * is cast, so the fragment must be attached to a NewsFeedActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedOpenListener implements View.OnClickListener {
    public final MatchesFragmentHome home;

    public NewsFeedOpenListener(MatchesFragmentHome home) {this.home = home;}

    @Override
    public void onClick(View v) {
        ((NewsFeedActivity) home.getActivity()).onStartMatchClick();
    }
}
