package app.scorecard.listeners;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.scorecard.HeroesFragment;

/**
 * Only onPageSelected acts; it passes its position to updateTabButtonsOf on the fragment held by the callback.
 * The other callbacks are empty.
 */
public class HeroesTabPageChangeListener implements ViewPager.OnPageChangeListener{
    public final HeroesResponseCallback heroesCallback;

    public HeroesTabPageChangeListener(HeroesResponseCallback heroesCallback) {
        this.heroesCallback = heroesCallback;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int position) {
        HeroesFragment.updateTabButtonsOf(heroesCallback.fragment, position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
