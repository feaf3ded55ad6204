package app.scorecard.listeners;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.scorecard.HeroesFragment;
import com.norvirex.fcl.R;

public class HeroesPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HeroesFragment fragment;

    public HeroesPageChangeListener(HeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Runs on every scroll frame. It takes the pager child at index i as the current page,
        // copies its title and refreshes the endorse state, when the pager holds such a child.
        ViewPager pager = HeroesFragment.getViewPager(fragment);
        if (i < 0 || i >= pager.getChildCount()) {
            return;
        }
        HeroesFragment.setCurrentPageView(fragment, pager.getChildAt(i));
        HeroesFragment.setPageTitle(fragment, ((TextView) HeroesFragment.getCurrentPageView(fragment).findViewById(R.id.tvTitle)).getText().toString());
        HeroesFragment.updateEndorseStateOf(fragment);
    }

    @Override
    public void onPageSelected(int i) {
        // nothing
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // nothing
    }
}
