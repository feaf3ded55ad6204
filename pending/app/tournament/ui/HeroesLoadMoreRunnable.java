package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

import d.n.a.e_2;

public class HeroesLoadMoreRunnable implements Runnable {
  public final TournamentHeroesFragment fragment;

  public HeroesLoadMoreRunnable(TournamentHeroesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Acts only once the fragment reports that loading has finished. Otherwise it does nothing.
    if (fragment.checkLoaded()) {
      e_2.a("END LOAD MORE");
      fragment.heroesAdapter.a(true);
    }
  }
}
