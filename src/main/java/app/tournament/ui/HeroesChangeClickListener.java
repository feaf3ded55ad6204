/*
 * Opens the heroes-change screen for the fragment's tournament, passing tournamentId as
 * "tournament_id". The screen is started for a result with request code 2, so its result returns
 * to the fragment's onActivityResult under that code.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

public class HeroesChangeClickListener implements View.OnClickListener {
  public final TournamentHeroesFragment fragment;

  public HeroesChangeClickListener(TournamentHeroesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent =
        new Intent(fragment.getActivity(), TournamentHeroesChangeActivityKt.class);
    intent.putExtra("tournament_id", fragment.tournamentId);
    fragment.startActivityForResult(intent, 2);
  }
}
