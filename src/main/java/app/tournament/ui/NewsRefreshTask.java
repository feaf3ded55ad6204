/*
 * Runnable that switches the held fragment into association mode. The fragment must be a
 * TournamentNewsFragment, or the cast in run throws ClassCastException. The run method never reads
 * the activity field.
 */
package app.tournament.ui;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;

public class NewsRefreshTask implements Runnable {
    public final AssociationMainActivity activity;
    public final Fragment fragment;

    public NewsRefreshTask(AssociationMainActivity associationMainActivity, Fragment fragment) {
        this.activity = associationMainActivity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TournamentNewsFragment) fragment).setAssociationMode(true);
    }
}
