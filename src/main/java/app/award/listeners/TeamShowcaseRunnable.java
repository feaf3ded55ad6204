/*
 * When run, shows the arrange-match help for the stored view on the team fragment.
 * TeamShowcaseListener makes the same call for its language action.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.TeamFragment;

public class TeamShowcaseRunnable implements Runnable {
    public final TeamFragment fragment;
    public final View view;

    public TeamShowcaseRunnable(TeamFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        TeamFragment.showArrangeMatchHelpWrapper(fragment, view);
    }
}
