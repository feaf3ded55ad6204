/*
 * Switches the parent TournamentFragmentHome's pagerTournament to index 2, the third page. When
 * the parent is some other fragment or none at all, the click has no effect.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.tournament.TournamentFragment;

public class TournamentHomePagerListener implements View.OnClickListener {

    public final TournamentFragment fragment;

    public TournamentHomePagerListener(TournamentFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.getParentFragment() instanceof TournamentFragmentHome) {
            ((TournamentFragmentHome) fragment.getParentFragment()).pagerTournament.setCurrentItem(2);
        }
    }
}
