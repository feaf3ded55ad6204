package app.challenges;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.login.TeamStatsFragment;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.norvirex.norvirex.team.MatchesFragment;
import com.norvirex.norvirex.team.MeamberFragment;
import com.norvirex.norvirex.team.PlayerInfoFragment;
import com.norvirex.norvirex.team.TeamLeaderBoardFragment;

import java.lang.ref.WeakReference;

/**
 * Pager for the team profile. Positions 0 to 5 each map to a fixed fragment type.
 */
public class TeamPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
	public int pageCount;
	public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

	public TeamPagerAdapter(FragmentManager fm, int numOfTabs) {
		super(fm);
		// Only positions below numOfTabs are requested. A count above 6 would reach positions that
		// have no fragment.
		this.pageCount = numOfTabs;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new MeamberFragment();
			case 1:
				return new TeamStatsFragment();
			case 2:
				return new MatchesFragment();
			case 3:
				return new TeamLeaderBoardFragment();
			case 4:
				return new MediaFragment();
			case 5:
				return new PlayerInfoFragment();
		}
		// Out-of-range positions return null.
		return null;
	}

	/**
	 * Get a fragment from the pager adapter if exists
	 * Otherwise return null
	 *
	 * @param index index of the page position
	 * @return The Fragment if it exists in this adapter, otherwise null
	 */
	public Fragment getCachedFragment(int index) {
		WeakReference<Fragment> ref = fragmentRefs.get(index);
		return ref != null ? ref.get() : null;
	}

	/**
	 * When a fragment is created, we store a weak reference to the fragment
	 * so that we can access it later
	 *
	 * @param container   the view container
	 * @param position    the position of the fragment
	 * @return the created fragment
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Weak references keep this cache from holding a destroyed fragment alive, so
		// getCachedFragment can still return null.
		Fragment f = (Fragment) super.instantiateItem(container, position);
		fragmentRefs.put(position, new WeakReference<Fragment>(f));
		return f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cached reference is dropped before the superclass call, so the cache never points at
		// a fragment being torn down.
		fragmentRefs.remove(position);
		super.destroyItem(container, position, object);
	}
}
