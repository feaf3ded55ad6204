/*
 * Switches the selected card on the heroes screen: a click marks firstView's card as selected and
 * secondView's card as deselected.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.HeroesFragment;

public class HeroesToggleClickListener implements View.OnClickListener {

    public final HeroesFragment fragment;
    public final View firstView;
    public final View secondView;

    public HeroesToggleClickListener(HeroesFragment fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        // PlayerSelectClickListener sends a heroes update only while this flag is false, so
        // clearing it here allows another update.
        fragment.heroesLoaded = false;
        HeroesFragment.selectCardOf(fragment, firstView);
        HeroesFragment.deselectCardOf(fragment, secondView);
    }
}
