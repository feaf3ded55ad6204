/*
 * Runnable that clears the fragment's following and followers tab fragment references and then
 * starts a new connections fetch.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.ConnectionsFragment;

public class ConnectionsFragmentRefresher implements Runnable {
    public final ConnectionsFragment fragment;

    public ConnectionsFragmentRefresher(final ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ConnectionsFragment.setFollowingFragment(fragment, null);
        ConnectionsFragment.setFollowersFragment(fragment, null);

        // The references are cleared before fetchConnections runs, so the fetch starts with
        // neither tab fragment set.
        ConnectionsFragment.fetchConnections(fragment);
    }
}
