/*
 * Forwards page selections of the stats ViewPager to one of four handlers on the fragment, one for
 * each of the first four positions.
 */
package app.award.listeners;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.login.StateFragment;

public class StateFragmentPageListener implements ViewPager.OnPageChangeListener {

    public final StateFragment fragment;

    public StateFragmentPageListener(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 3 are handled, so a pager with more than four pages does nothing
        // when a later page is selected.
        switch (position) {
            case 0:
                StateFragment.onFirstPageSelected(fragment);
                break;
            case 1:
                StateFragment.onSecondPageSelected(fragment);
                break;
            case 2:
                StateFragment.onThirdPageSelected(fragment);
                break;
            case 3:
                StateFragment.onFourthPageSelected(fragment);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
