/*
 * Supplies the two pages of the follows screen. Each page is a FollowsListFragment whose
 * "following" argument tells it which list to show. The adapter also keeps weak references to the
 * fragments currently instantiated, so callers can reach a live page by position.
 */
package app.award.listeners;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import com.norvirex.norvirex.login.FollowsListFragment;

import java.lang.ref.WeakReference;

public class FollowsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem builds pages only for positions 0 and 1 and returns null for any other index.
     */
    public int pageCount;
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public FollowsPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override public int getCount() {
        return pageCount;
    }

    @Override public Fragment getItem(int i) {
        Bundle args = new Bundle();
        Fragment fragment = null;
        switch (i) {
            case 0:
                // Position 0 passes true for the following list, and position 1 passes false.
                args.putBoolean("following", true);
                fragment = new FollowsListFragment();
                fragment.setArguments(args);
                break;

            case 1:
                args.putBoolean("following", false);
                fragment = new FollowsListFragment();
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    /**
     * Returns null when the page was never instantiated, has been destroyed, or its fragment has
     * been garbage-collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either creates a new fragment or restores a saved one, so caching here
        // covers both cases, which caching in getItem would not.
        Object fragment = super.instantiateItem(container, position);
        // Cache a weak reference to created fragment
        fragmentRefs.put(position, new WeakReference<Fragment>((Fragment) fragment));

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The reference is dropped before the superclass tears the fragment down, so
        // getCachedFragment stops returning it.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
