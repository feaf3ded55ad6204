/*
 * Supplies the filter tabs of a pager. Each page is a new FilterFragment whose "filterMap"
 * argument is the string stored under that position. The adapter also keeps weak references to the
 * fragments it has instantiated, so the host can reach a live page by position through
 * getCachedFragment.
 */
package app.filter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvirex.norvirex.filter.FilterFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Weak references to the currently instantiated fragments, keyed by position. A live page can
     * be looked up without being kept from garbage collection.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentCache;

    public int count=0;
    public Context context;
    public HashMap<Integer, String> filterMaps;

    public FilterPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, int numOfTabs, HashMap<Integer, String> filterMaps) {
        super(fm);
        fragmentCache = new SparseArray<>();
        this.count=numOfTabs;
        this.filterMaps = filterMaps;
        this.context=context;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a fresh fragment for this position. The argument is null
        // when filterMaps has no entry for the position.
        Fragment frag=new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filterMap", filterMaps.get(position));
        frag.setArguments(bundle);
        return frag;
    }



    /**
     * Returns null for positions never instantiated and also for fragments that have already been
     * collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = null;
        ref = fragmentCache.get(position);
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the superclass destroys the page stops getCachedFragment from
        // returning a page that is being torn down.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }
}
