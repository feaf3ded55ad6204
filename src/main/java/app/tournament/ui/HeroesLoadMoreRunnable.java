/*
 * Deferred load-more check: once the fragment has loaded data, it tells the heroes adapter that no
 * more pages exist; before that it does nothing.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

import com.orhanobut.logger.Logger;

public class HeroesLoadMoreRunnable implements Runnable {
  public final TournamentHeroesFragment fragment;

  public HeroesLoadMoreRunnable(TournamentHeroesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.isLoaded) {
      Logger.d("END LOAD MORE");
      fragment.heroesAdapter.loadMoreEnd(true);
    }
  }
}
