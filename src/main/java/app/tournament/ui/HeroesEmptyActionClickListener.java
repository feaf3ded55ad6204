/*
 * Starts TournamentHeroesChangeActivityKt from the fragment when clicked, passing the fragment's
 * tournamentId under the "tournament_id" extra.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

public class HeroesEmptyActionClickListener implements View.OnClickListener {
    public final TournamentHeroesFragment fragment;

    public HeroesEmptyActionClickListener(TournamentHeroesFragment tournamentHeroesFragment) {
        this.fragment = tournamentHeroesFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), TournamentHeroesChangeActivityKt.class);
        intent.putExtra("tournament_id", this.fragment.tournamentId);
        // Launched through the fragment with request code 2, so the result is delivered to the
        // fragment's onActivityResult under that code.
        this.fragment.startActivityForResult(intent, 2);
    }
}
