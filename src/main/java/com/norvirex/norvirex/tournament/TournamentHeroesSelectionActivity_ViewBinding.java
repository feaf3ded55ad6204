package com.norvirex.norvirex.tournament;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Assigns the annotated views of TournamentHeroesSelectionActivity.
 */
public class TournamentHeroesSelectionActivity_ViewBinding implements Unbinder {
  public TournamentHeroesSelectionActivity target;

  public TournamentHeroesSelectionActivity_ViewBinding(TournamentHeroesSelectionActivity target, View source) {
    this.target = target;
    target.btnDone = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnDone, "field 'btnDone'", com.norvirex.android.view.Button.class);
  }

  @Override
  public void unbind() {
    TournamentHeroesSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
  }
}
