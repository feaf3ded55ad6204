/*
 * Keeps the leaderboard tab strip in step with the ViewPager: selecting page 0, 1, 2 or 3
 * highlights the batting, bowling, fielding or MVP tab. Inside TournamentHeroesSelectionActivity,
 * the newly selected page's LeaderBoardListFragment is also told through onTabSelected. Scroll
 * callbacks do nothing.
 */
package app.tournament.ui;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

public class LeaderBoardPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LeaderBoardFragment fragment;

    public LeaderBoardPageChangeListener(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position above 3 highlights no tab but still reaches the page notification below.
        switch (position) {
            case 0:
                fragment.highlightBattingTab();
                break;
            case 1:
                fragment.highlightBowlingTab();
                break;
            case 2:
                fragment.highlightFieldingTab();
                break;
            case 3:
                fragment.highlightMvpTab();
                break;
        }
        if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentHeroesSelectionActivity) {
            // The cast requires every page that pagerAdapter returns to be a
            // LeaderBoardListFragment.
            LeaderBoardListFragment leaderBoardListFragment = (LeaderBoardListFragment) fragment.pagerAdapter.getFragment(position);
            leaderBoardListFragment.onTabSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Its interface implementation. No need to write code here.
    }
}
