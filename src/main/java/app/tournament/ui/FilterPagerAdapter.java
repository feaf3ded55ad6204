/*
 * Pager adapter that builds one TournamentFilterFragment per page, passing the page index in a
 * "position" argument, and keeps weak handles to the pages the pager currently holds so callers
 * can reach a live page. FragmentStatePagerAdapter creates pages through getItem and may save and
 * restore them as the user swipes. instantiateItem and destroyItem keep the cache in step with
 * that.
 */
package app.tournament.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.tournament.TournamentFilterFragment;

import java.lang.ref.WeakReference;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Weak references let cached pages be collected. Entries are added in instantiateItem(container, position)
	 * and dropped in destroyItem(container, position, object).
	 */
	public final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();
	/**
	 * Number of pages reported to the pager; getItem is asked only for indexes 0 to count - 1.
	 */
	public int count;
	public Context context;

	public FilterPagerAdapter(Context context, FragmentManager fm, int count) {
		super(fm);
		this.count = count;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new TournamentFilterFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Returns null when no page is cached at this position or its fragment has already been
	 * collected.
	 */
	public Fragment getCachedFragment(int position) {
		WeakReference<Fragment> ref = fragmentCache.get(position);
		return ref != null ? ref.get() : null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may hand back an existing or restored fragment without calling getItem,
		// so caching here covers both cases.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentCache.put(position, new WeakReference<>(fragment));
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Dropped before the superclass removes the page, so getCachedFragment no longer returns
		// it.
		fragmentCache.remove(position);
		super.destroyItem(container, position, object);
	}
}
