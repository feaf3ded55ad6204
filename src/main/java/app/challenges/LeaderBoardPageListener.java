/*
 * Keeps TeamLeaderBoardFragment's tab highlight in step with its ViewPager. Inside
 * TournamentHeroesSelectionActivity it also resets the scroll of the newly selected leaderboard
 * page. Of the three callbacks, only onPageSelected has any effect.
 */
package app.challenges;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.team.TeamLeaderBoardFragment;
import com.norvirex.norvirex.team.TeamLeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

public class LeaderBoardPageListener implements ViewPager.OnPageChangeListener {
	public final TeamLeaderBoardFragment fragment;

	public LeaderBoardPageListener(TeamLeaderBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		// Only pages 0, 1 and 2 have tabs here. Any other index changes no tab but still reaches
		// the scroll reset below.
		switch (i) {
			case 0:
				TeamLeaderBoardFragment.selectFirstTab(fragment);
				break;
			case 1:
				TeamLeaderBoardFragment.selectSecondTab(fragment);
				break;
			case 2:
				TeamLeaderBoardFragment.selectThirdTab(fragment);
				break;
		}

		if (fragment.getActivity() != null && (fragment.getActivity() instanceof TournamentHeroesSelectionActivity)) {
			// This applies only inside TournamentHeroesSelectionActivity, and it requires the
			// cached page at i to be a TeamLeaderBoardListFragment; it is skipped while none is cached.
			TeamLeaderBoardListFragment f = (TeamLeaderBoardListFragment) fragment.pagerAdapter.getExistingFragment(i);
			if (f != null) {
				f.resetScroll();
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
