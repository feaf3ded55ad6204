/*
 * Binds and clears the activity's Done button. Construction fails if btnDone is absent from the
 * source view, and a second unbind() throws IllegalStateException.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.fcl.R;

public class TournamentHeroesSelectionActivity_ViewBinding implements Unbinder {
    public TournamentHeroesSelectionActivity target;

    public TournamentHeroesSelectionActivity_ViewBinding(TournamentHeroesSelectionActivity target, View source) {
        this.target = target;

        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    }

    @Override
    public void unbind() {
        TournamentHeroesSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the button drops the only bound-view reference.
        target.btnDone = null;
    }
}
