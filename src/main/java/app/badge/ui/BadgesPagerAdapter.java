/*
 * Supplies the badges screen's pager with BadgesListFragment pages and tracks which page fragments
 * currently exist. getItem builds a fresh fragment whose batsman argument is true for page 0 and
 * false for page 1. instantiateItem records each fragment the base class creates or restores as a
 * weak reference keyed by position, and destroyItem drops it, so getFragmentAt can hand back the
 * live fragment.
 */
package app.badge.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.badges.BadgesListFragment;

import java.lang.ref.WeakReference;

public class BadgesPagerAdapter  extends androidx.fragment.app.FragmentStatePagerAdapter {
	public int pageCount;
	/**
	 * Weak references keep this map from holding a fragment in memory after the base class lets it
	 * go.
	 */
	public final SparseArray<WeakReference<Fragment>> fragments;

	public BadgesPagerAdapter(androidx.fragment.app.FragmentManager fm, int pageCount) {
		super(fm);
		fragments = new SparseArray<>();
		this.pageCount = pageCount;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		switch (position) {
			case 0:
				bundle.putBoolean("batsman", true);
				BadgesListFragment batsmanFragment = new BadgesListFragment();
				batsmanFragment.setArguments(bundle);
				return batsmanFragment;
			case 1:
				bundle.putBoolean("batsman",false);
				BadgesListFragment bowlerFragment = new BadgesListFragment();
				bowlerFragment.setArguments(bundle);
				return bowlerFragment;
		}
		return null;
	}

	/**
	 * Returns null when the position was never instantiated, has been destroyed, or its fragment
	 * has already been garbage collected.
	 */
	public Fragment getFragmentAt(int position) {
		WeakReference<Fragment> fragmentReference = fragments.get(position);
		if (fragmentReference != null)
			return fragmentReference.get();
		else
			return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, new WeakReference<>(fragment));
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
}
